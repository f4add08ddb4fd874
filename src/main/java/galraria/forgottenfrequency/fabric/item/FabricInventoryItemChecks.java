/*
 * Adapts a player's inventory to the shared InventoryItemChecks logic by presenting it as one flat
 * list of slots that exposes only item paths from the mod's namespace. Every query rebuilds that
 * list in the same order (main slots, then armour, then off hand), so an index returned by the
 * shared code points to the same stack here.
 */
package galraria.forgottenfrequency.fabric.item;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.item.InventoryItemChecks;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FabricInventoryItemChecks {
    private FabricInventoryItemChecks() {
    }

    public static boolean hasRadio(class_1657 player) {
        return InventoryItemChecks.hasRadio(asView(player));
    }

    public static boolean hasAmulet(class_1657 player) {
        return InventoryItemChecks.hasAmulet(asView(player));
    }

    public static class_1799 findFirstAmulet(class_1657 player) {
        List<class_1799> all = flattened(player);
        // asView builds its own flattened list, but both lists come from the same inventory in the
        // same order, so the index lines up with all. With the usual 36 main, 4 armour and 1
        // off-hand slots, an amulet held only in the off hand is index 40.
        int slot = InventoryItemChecks.firstAmuletSlot(asView(player));
        if (slot < 0) {
            // With no amulet found, the shared empty stack is returned rather than null.
            return class_1799.field_8037;
        }
        return all.get(slot);
    }

    private static InventoryItemChecks.InventoryView asView(class_1657 player) {
        List<class_1799> all = flattened(player);
        return new InventoryItemChecks.InventoryView() {
            @Override
            public int size() {
                return all.size();
            }

            @Override
            public String itemPathAt(int slotIndex) {
                class_1799 stack = all.get(slotIndex);
                // Empty slots and items from other namespaces both report an empty path, so the
                // shared code only ever matches this mod's item paths.
                if (stack.method_7960()) {
                    return "";
                }
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                if (!"forgottenfrequency".equals(id.method_12836())) {
                    return "";
                }
                return id.method_12832();
            }
        };
    }

    private static List<class_1799> flattened(class_1657 player) {
        // The new list holds references to the inventory's stacks, so a stack returned from it is
        // the live stack in the inventory.
        List<class_1799> stacks = new ArrayList<>();
        stacks.addAll(player.method_31548().field_7547);
        stacks.addAll(player.method_31548().field_7548);
        stacks.addAll(player.method_31548().field_7544);
        return stacks;
    }
}
