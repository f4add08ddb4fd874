// Stand-in for Minecraft 1.20.1 (Mojang names): the book reader and the written book pages it shows.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

public class BookViewScreen extends Screen {
    public final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        this.bookAccess = bookAccess;
    }

    public interface BookAccess {
    }

    /** The pages of a stack's tag, each the JSON text of one page, whatever the stack's item. */
    public static class WrittenBookAccess implements BookAccess {
        public final List<String> pages = new ArrayList<>();

        public WrittenBookAccess(ItemStack stack) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128425_("pages", 9)) {
                ((ListTag) tag.m_128423_("pages")).forEach(page -> pages.add(((StringTag) page).getAsString()));
            }
        }
    }
}
