/*
 * On each server-side login, gives a player the guide book exactly once, using a tag on the player
 * to mark the grant; if the inventory cannot take the book, it is dropped at the player instead.
 */
package galraria.forgottenfrequency.forge.event;

import galraria.forgottenfrequency.forge.item.GuideBookItemForge;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "forgottenfrequency")
public final class ForgeStarterGuideGrant {
    private ForgeStarterGuideGrant() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (player.m_19880_().contains("ff_received_field_notes")) {
            return;
        }
        // The tag is set before the book is handed out, so the grant is marked even when the book
        // ends up dropped.
        player.m_20049_("ff_received_field_notes");
        ItemStack bookStack = createStarterBook();
        // Copies are passed because adding an item can use up the stack it is given, and the
        // fallback drop still needs a full book.
        if (!player.m_36356_(bookStack.m_41777_())) {
            player.m_36176_(bookStack.m_41777_(), false);
        }
    }

    /**
     * Builds a vanilla stack, fills in the guide pages with ensureBookNbt, and names it with a
     * translation key.
     */
    private static ItemStack createStarterBook() {
        ItemStack stack = new ItemStack(Items.f_42615_);
        GuideBookItemForge.ensureBookNbt(stack);
        stack.m_41714_(Component.m_237115_("item.forgottenfrequency.field_notes"));
        return stack;
    }
}
