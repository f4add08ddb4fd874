// Stand-in for Minecraft 1.20.1 (SRG names, used by Forge): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return 9;
    }

    /** A copy holding copies of its list elements (strings are immutable). */
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(element -> copy.add(element instanceof ListTag list ? list.m_6426_() : element));
        return copy;
    }
}
