/*
 * Finds items in an inventory through the small InventoryView interface by matching item id paths
 * slot by slot; the has checks and the slot lookup all share one linear search.
 */
package galraria.forgottenfrequency.common.item;

public final class InventoryItemChecks {
    private InventoryItemChecks() {
    }

    public static boolean hasRadio(InventoryView inventory) {
        return contains(inventory, FFItemIds.RADIO);
    }

    public static boolean hasAmulet(InventoryView inventory) {
        return contains(inventory, FFItemIds.AMULET);
    }

    public static int firstAmuletSlot(InventoryView inventory) {
        return firstSlot(inventory, FFItemIds.AMULET);
    }

    private static boolean contains(InventoryView inventory, String itemIdPath) {
        return firstSlot(inventory, itemIdPath) >= 0;
    }

    /**
     * Returns the lowest matching slot, or -1 when there is no match or size is 0; calling equals
     * on the id means a null slot path is just a non-match.
     */
    private static int firstSlot(InventoryView inventory, String itemIdPath) {
        for (int i = 0; i < inventory.size(); i++) {
            if (itemIdPath.equals(inventory.itemPathAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public interface InventoryView {
        int size();

        String itemPathAt(int index);
    }
}
