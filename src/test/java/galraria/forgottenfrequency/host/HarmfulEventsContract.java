/*
 * Checks harmful events and what blocks them for any loader. Subclasses supply the amulet stack, a
 * way to set and read its charges, and the loader's flag for motion marked to send. The tests
 * trigger events by command and check health, effect durations, push motion, and the protection
 * cue sent to nearby players. They also check the order in which the ward, a worn Curios amulet
 * and a carried amulet are used.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import top.theillusivec4.curios.api.CuriosApi;

import standin.Game;

/** Job 6: harmful events and the ward and Curios or inventory amulet that block them. */
public abstract class HarmfulEventsContract<H extends Game> extends HostTest<H> {
    protected HarmfulEventsContract(Loader<H> loader) {
        super(loader);
    }

    protected abstract ItemStack amulet();

    /**
     * Puts the given number of charges on the amulet stack in the loader's own way; charges reads
     * it back the same way.
     */
    protected abstract void setCharges(ItemStack amulet, int charges);

    protected abstract int charges(ItemStack amulet);

    /** Whether the player's motion was marked for sending, under the loader's field name. */
    protected abstract boolean hurtMarked(ServerPlayer player);

    /**
     * Strike costs 4 health (20 to 16). Nausea, poison, weakness and darkness last 240, 200, 300
     * and 160 ticks. The push keeps the existing motion, and the motion must be marked for
     * sending.
     */
    @Test
    void harmfulEventsDamageAfflictOrPushThePlayer() {
        start();

        run("ff trigger strike");
        run("ff trigger nausea");
        run("ff trigger poison");
        run("ff trigger weakness");
        run("ff trigger darkness");
        // A push adds to the motion the player already has.
        player().setDeltaMovement(new Vec3(0.0D, 0.1D, 0.0D));
        run("ff trigger push");

        assertEquals(16.0F, player().getHealth());
        assertEquals(240, player().getEffect(MobEffects.CONFUSION).getDuration());
        assertEquals(200, player().getEffect(MobEffects.POISON).getDuration());
        assertEquals(300, player().getEffect(MobEffects.WEAKNESS).getDuration());
        assertEquals(160, player().getEffect(MobEffects.DARKNESS).getDuration());
        Vec3 push = player().getDeltaMovement();
        // The upward 0.1 already set plus the push's 0.35 gives the 0.45 checked here.
        assertEquals(0.45D, push.y(), 1.0E-9D);
        // The push must move the player sideways on x, with neither x nor z beyond 2.5.
        assertTrue(push.x() != 0.0D && Math.abs(push.x()) <= 2.5D && Math.abs(push.z()) <= 2.5D, push.toString());
        assertTrue(hurtMarked(player()));
    }

    /**
     * A 100-tick ward takes the strike: health stays 20 and the ward is removed. Alex at 8 blocks
     * gets the ward cue, as does the struck player, while Bob at 30 blocks gets nothing. The
     * client records ward as the last source and plays ward_absorb.
     */
    @Test
    void aWardAbsorbsTheHitAndNearbyPlayersGetTheCue() {
        start();
        ServerPlayer near = host.joinPlayer("Alex", other -> other.setPos(8.5D, 64.0D, 0.5D));
        ServerPlayer far = host.joinPlayer("Bob", other -> other.setPos(30.5D, 64.0D, 0.5D));
        player().addEffect(new MobEffectInstance(ward(), 100));

        run("ff trigger strike Dev");

        assertEquals(20.0F, player().getHealth());
        assertFalse(player().hasEffect(ward()));
        assertEquals(List.of("PlayProtectionTriggered[source=ward, x=0.5, y=65.4, z=0.5]"), sent(near));
        assertEquals(sent(near), sent(player()));
        assertEquals(List.of(), far.packets);
        assertEquals("ward", ClientPresentationState.lastProtectionSource());
        assertEquals("ward_absorb", host.minecraft().level.sounds.get(0).sound().getLocation().getPath());
    }

    /**
     * The worn amulet with one charge is spent first and breaks at zero, leaving a 12000-tick
     * ward. The carried amulet keeps its 3 charges. With the ward removed, the next strike uses
     * the carried amulet down to 2, and health stays 20.
     */
    @Test
    void theCuriosAmuletSpendsItsChargeBeforeTheInventoryOneBreaksAtZeroAndLeavesAWard() {
        start(true);
        ItemStack worn = amulet();
        setCharges(worn, 1);
        CuriosApi.getCuriosInventory(player()).orElseThrow().getEquippedCurios().setStackInSlot(0, worn);
        ItemStack carried = amulet();
        player().getInventory().items.set(5, carried);

        run("ff trigger strike");
        assertTrue(worn.isEmpty());
        assertEquals(3, charges(carried));
        assertEquals(12000, player().getEffect(ward()).getDuration());
        assertTrue(sent(player()).get(0).startsWith("PlayProtectionTriggered[source=amulet,"));

        player().removeEffect(ward());
        run("ff trigger strike");

        assertEquals(2, charges(carried));
        assertEquals(20.0F, player().getHealth());
    }

    /**
     * Without Curios, the worn amulet keeps its 3 charges and the strike lands, taking health to
     * 16.
     */
    @Test
    void withoutCuriosInstalledTheWornAmuletIsNotLookedAt() {
        start(false);
        ItemStack worn = amulet();
        CuriosApi.getCuriosInventory(player()).orElseThrow().getEquippedCurios().setStackInSlot(0, worn);

        run("ff trigger strike");

        assertEquals(3, charges(worn));
        assertEquals(16.0F, player().getHealth());
    }
}
