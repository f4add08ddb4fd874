// Stand-in for Curios API (top.theillusivec4.curios.api), the parts the mod reaches by reflection: the stacks in a set of curio slots.
package top.theillusivec4.curios.api.type.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * This is a class here; in Curios it is an interface.
 */
public class IDynamicStackHandler {
    private final List<ItemStack> stacks;

    public IDynamicStackHandler(int slots) {
        this.stacks = new ArrayList<>(Collections.nCopies(slots, ItemStack.EMPTY));
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }
}
