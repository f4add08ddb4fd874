/*
 * Runs the shared harmful events contract on NeoForge. It supplies how an amulet stack is made,
 * how its charges are read and written through the NeoForge data component, and how the player's
 * hurtMarked flag is read.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.host.HarmfulEventsContract;
import galraria.forgottenfrequency.neoforge.item.AmuletItemNeoForge;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeDataComponents;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import standin.NeoForgeHost;

class NeoForgeHarmfulEventsTest extends HarmfulEventsContract<NeoForgeHost> {
    NeoForgeHarmfulEventsTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }

    @Override
    protected ItemStack amulet() {
        return NeoForgeHostTest.stack(NeoForgeItems.AMULET);
    }

    @Override
    protected void setCharges(ItemStack amulet, int charges) {
        // Writes the component directly, so setting charges in a test does not go through the
        // item's own code.
        amulet.set(NeoForgeDataComponents.AMULET_CHARGES.get(), charges);
    }

    @Override
    protected int charges(ItemStack amulet) {
        return AmuletItemNeoForge.getCharges(amulet);
    }

    @Override
    protected boolean hurtMarked(ServerPlayer player) {
        return player.hurtMarked;
    }
}
