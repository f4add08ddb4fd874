/*
 * Lets the shared InventoryItemChecks logic work on a player's inventory. It joins the inventory's
 * three stack lists into one indexed list and reports each slot as the registry path of its item,
 * counting only this mod's namespace. findFirstAmulet maps the index the checks return back onto
 * that same joined order.
 */
package galraria.forgottenfrequency.forge.item;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.item.InventoryItemChecks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ForgeInventoryItemChecks {
    private ForgeInventoryItemChecks() {
    }

    public static boolean hasRadio(Player player) {
        return InventoryItemChecks.hasRadio(asView(player));
    }

    public static boolean hasAmulet(Player player) {
        return InventoryItemChecks.hasAmulet(asView(player));
    }

    public static ItemStack findFirstAmulet(Player player) {
        Inventory inventory = player.m_150109_();
        // The slot index follows the joined order built in asView, so it is looked up in a freshly
        // joined list built in the same order.
        int slot = InventoryItemChecks.firstAmuletSlot(asView(player));
        if (slot < 0) {
            return ItemStack.f_41583_;
        }
        // The list holds the inventory's own stack references, so changes to the returned stack
        // reach the inventory.
        return flattened(inventory).get(slot);
    }

    private static InventoryItemChecks.InventoryView asView(Player player) {
        // The list is built once, when the view is created, and later slot reassignments are not
        // seen through it.
        List<ItemStack> all = flattened(player.m_150109_());
        return new InventoryItemChecks.InventoryView() {
            @Override
            public int size() {
                return all.size();
            }

            @Override
            public String itemPathAt(int slotIndex) {
                ItemStack stack = all.get(slotIndex);
                if (stack.m_41619_()) {
                    return "";
                }
                ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
                // Items from other namespaces also report an empty path, so a foreign item whose
                // path happens to match is never counted.
                if (key == null || !"forgottenfrequency".equals(key.m_135827_())) {
                    return "";
                }
                return key.m_135815_();
            }
        };
    }

    private static List<ItemStack> flattened(Inventory inventory) {
        List<ItemStack> stacks = new ArrayList<>(
                inventory.f_35974_.size() + inventory.f_35975_.size() + inventory.f_35976_.size());
        stacks.addAll(inventory.f_35974_);
        stacks.addAll(inventory.f_35975_);
        stacks.addAll(inventory.f_35976_);
        return stacks;
    }
}
