/*
 * Connects player inventories to the shared inventory checks. It joins the main slots, armor and
 * offhand into one list and reports each slot as an item path. Each check gets a newly built list.
 * findFirstAmulet builds the list again in the same order, so the slot index found by the shared
 * check points to the same stack.
 */
package galraria.forgottenfrequency.neoforge.item;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.item.InventoryItemChecks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class NeoForgeInventoryItemChecks {
    private NeoForgeInventoryItemChecks() {
    }

    public static boolean hasRadio(Player player) {
        return InventoryItemChecks.hasRadio(asView(player));
    }

    public static boolean hasAmulet(Player player) {
        return InventoryItemChecks.hasAmulet(asView(player));
    }

    public static ItemStack findFirstAmulet(Player player) {
        Inventory inventory = player.getInventory();
        int slot = InventoryItemChecks.firstAmuletSlot(asView(player));
        if (slot < 0) {
            return ItemStack.EMPTY;
        }
        // The joined list holds the inventory's own stack objects, so a caller that shrinks the
        // returned stack changes the real slot.
        return flattened(inventory).get(slot);
    }

    private static InventoryItemChecks.InventoryView asView(Player player) {
        List<ItemStack> all = flattened(player.getInventory());
        return new InventoryItemChecks.InventoryView() {
            @Override
            public int size() {
                return all.size();
            }

            @Override
            public String itemPathAt(int slotIndex) {
                ItemStack stack = all.get(slotIndex);
                // Empty slots and items from other namespaces both report an empty path, so only
                // this mod's items can match.
                if (stack.isEmpty()) {
                    return "";
                }
                ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (key == null || !"forgottenfrequency".equals(key.getNamespace())) {
                    return "";
                }
                return key.getPath();
            }
        };
    }

    private static List<ItemStack> flattened(Inventory inventory) {
        // The list is sized to the total of all three sections, which also fixes the order the
        // shared checks see: items first, then armor, then offhand.
        List<ItemStack> stacks = new ArrayList<>(inventory.items.size() + inventory.armor.size() + inventory.offhand.size());
        stacks.addAll(inventory.items);
        stacks.addAll(inventory.armor);
        stacks.addAll(inventory.offhand);
        return stacks;
    }
}
