// Stand-in for Minecraft 1.21 (Mojang names): a player's inventory: 36 main slots, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    /** The hotbar slot in the main hand. */
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * Puts the stack into the first free main slot; the stack given is used up. False when no slot
     * is free, leaving the stack as it was.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // Unlike Minecraft, this never merges into matching stacks; it takes the first empty slot.
        int free = -1;
        for (int slot = 0; free < 0 && slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) {
                free = slot;
            }
        }
        if (free < 0) {
            return false;
        }
        items.set(free, stack.copy());
        stack.setCount(0);
        return true;
    }

    // Forge 1.20.1 (SRG names)
    public final List<ItemStack> f_35974_ = items;
    public final List<ItemStack> f_35975_ = armor;
    public final List<ItemStack> f_35976_ = offhand;
}
