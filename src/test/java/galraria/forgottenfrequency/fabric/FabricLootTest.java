/*
 * Runs the shared loot contract on the Fabric host. itemId turns an Item into its full namespaced
 * id string by looking it up in class_7923.field_41178.
 */
package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.host.LootContract;

import net.minecraft.class_1792;
import net.minecraft.class_7923;
import net.minecraft.world.item.Item;

import standin.FabricHost;

class FabricLootTest extends LootContract<FabricHost> {
    FabricLootTest() {
        super(FabricHostTest.FABRIC);
    }

    @Override
    protected String itemId(Item item) {
        return class_7923.field_41178.method_10221((class_1792) item).toString();
    }
}
