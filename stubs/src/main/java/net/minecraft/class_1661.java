// Stand-in for Minecraft 1.21 (intermediary names): class_1661, PlayerInventory (Mojang Inventory): live views of its Mojang twin's slots.
package net.minecraft;

import java.util.AbstractList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class class_1661 {
    public final Inventory twin;
    public final List<class_1799> field_7547;
    public final List<class_1799> field_7548;
    public final List<class_1799> field_7544;

    class_1661(Inventory twin) {
        this.twin = twin;
        this.field_7547 = view(twin.items);
        this.field_7548 = view(twin.armor);
        this.field_7544 = view(twin.offhand);
    }

    private static List<class_1799> view(List<ItemStack> slots) {
        // Read-only: set throws UnsupportedOperationException, unlike Minecraft's settable slot
        // lists.
        return new AbstractList<>() {
            @Override
            public class_1799 get(int index) {
                return new class_1799(slots.get(index));
            }

            @Override
            public int size() {
                return slots.size();
            }
        };
    }
}
