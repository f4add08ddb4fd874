package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.CuriosApi;

class ForgeHarmfulEventsTest extends ForgeHostTest {
    @Test
    void harmfulEventsDamageAfflictOrPushThePlayer() {
        start();

        run("ff trigger strike");
        run("ff trigger nausea");
        run("ff trigger poison");
        run("ff trigger weakness");
        run("ff trigger darkness");
        run("ff trigger push");

        assertEquals(16.0F, player().getHealth());
        assertEquals(240, player().getEffect(MobEffects.CONFUSION).getDuration());
        assertEquals(200, player().getEffect(MobEffects.POISON).getDuration());
        assertEquals(300, player().getEffect(MobEffects.WEAKNESS).getDuration());
        assertEquals(160, player().getEffect(MobEffects.DARKNESS).getDuration());
        Vec3 push = player().getDeltaMovement();
        assertEquals(0.35D, push.y());
        assertTrue(push.x() != 0.0D && Math.abs(push.x()) <= 2.5D && Math.abs(push.z()) <= 2.5D, push.toString());
        assertTrue(player().f_19864_);
    }

    @Test
    void aWardAbsorbsTheHitAndNearbyPlayersGetTheCue() {
        start();
        ServerPlayer near = host.joinPlayer("Alex", other -> other.setPos(8.5D, 64.0D, 0.5D));
        ServerPlayer far = host.joinPlayer("Bob", other -> other.setPos(30.5D, 64.0D, 0.5D));
        player().addEffect(new MobEffectInstance(ForgeMobEffects.WARD.get(), 100));

        run("ff trigger strike Dev");

        assertEquals(20.0F, player().getHealth());
        assertFalse(player().m_21023_(ForgeMobEffects.WARD.get()));
        assertEquals(List.of("PlayProtectionTriggeredMsg[source=ward, x=0.5, y=65.4, z=0.5]"), messages(near));
        assertEquals(messages(near), messages(player()));
        assertEquals(List.of(), far.packets);
        assertEquals("ward", ClientPresentationState.lastProtectionSource());
        assertEquals("ward_absorb", host.minecraft().level.sounds.get(0).sound().getLocation().getPath());
    }

    @Test
    void theCuriosAmuletSpendsItsChargeBeforeTheInventoryOneBreaksAtZeroAndLeavesAWard() {
        start(true);
        ItemStack worn = stack(ForgeItems.AMULET);
        worn.m_41784_().m_128405_("ff_amulet_charges", 1);
        CuriosApi.getCuriosInventory(player()).orElseThrow().getEquippedCurios().setStackInSlot(0, worn);
        ItemStack carried = stack(ForgeItems.AMULET);
        player().getInventory().items.set(5, carried);

        run("ff trigger strike");
        assertTrue(worn.isEmpty());
        assertEquals(3, AmuletItemForge.getCharges(carried));
        assertEquals(12000, player().getEffect(Holder.direct(ForgeMobEffects.WARD.get())).getDuration());
        assertTrue(messages(player()).get(0).startsWith("PlayProtectionTriggeredMsg[source=amulet,"));

        player().m_21195_(ForgeMobEffects.WARD.get());
        run("ff trigger strike");

        assertEquals(2, AmuletItemForge.getCharges(carried));
        assertEquals(20.0F, player().getHealth());
    }

    @Test
    void withoutCuriosInstalledTheWornAmuletIsNotLookedAt() {
        start(false);
        ItemStack worn = stack(ForgeItems.AMULET);
        CuriosApi.getCuriosInventory(player()).orElseThrow().getEquippedCurios().setStackInSlot(0, worn);

        run("ff trigger strike");

        assertEquals(3, AmuletItemForge.getCharges(worn));
        assertEquals(16.0F, player().getHealth());
    }
}
