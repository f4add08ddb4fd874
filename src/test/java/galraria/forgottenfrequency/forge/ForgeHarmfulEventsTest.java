/*
 * Runs the shared harmful events contract on the Forge host and supplies its item hooks.
 * setCharges writes the ff_amulet_charges key through m_41784_ and m_128405_, and charges reads it
 * back through AmuletItemForge.getCharges. hurtMarked reads f_19864_ from the player.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.host.HarmfulEventsContract;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import standin.ForgeHost;

class ForgeHarmfulEventsTest extends HarmfulEventsContract<ForgeHost> {
    ForgeHarmfulEventsTest() {
        super(ForgeHostTest.FORGE);
    }

    @Override
    protected ItemStack amulet() {
        return ForgeHostTest.stack(ForgeItems.AMULET);
    }

    @Override
    protected void setCharges(ItemStack amulet, int charges) {
        amulet.m_41784_().m_128405_("ff_amulet_charges", charges);
    }

    @Override
    protected int charges(ItemStack amulet) {
        return AmuletItemForge.getCharges(amulet);
    }

    @Override
    protected boolean hurtMarked(ServerPlayer player) {
        return player.f_19864_;
    }
}
