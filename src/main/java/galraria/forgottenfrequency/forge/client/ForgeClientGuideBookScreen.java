package galraria.forgottenfrequency.forge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

public final class ForgeClientGuideBookScreen {
    private ForgeClientGuideBookScreen() {}

    /**
     * Shows the stack's pages in the game's book reader, which reads them from any stack's tag.
     */
    public static void open(ItemStack stack) {
        Minecraft.m_91087_().m_91152_(new BookViewScreen(new BookViewScreen.WrittenBookAccess(stack)));
    }
}
