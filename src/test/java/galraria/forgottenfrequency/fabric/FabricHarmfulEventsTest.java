/*
 * Fires harmful events at the local player through ff trigger on the Fabric host. Strike leaves
 * method_6032 at 16.0, each effect event applies its effect for a set number of ticks, and push
 * adds to the motion the player already has. The protection test shows the order in which strikes
 * are blocked: a charged amulet worn in the chest/necklace trinket slot first, then the ward it
 * leaves, then an amulet carried in the inventory. Each block sends a protection payload to the
 * players near.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import dev.emi.trinkets.api.TrinketsApi;

import galraria.forgottenfrequency.fabric.item.AmuletItemFabric;
import galraria.forgottenfrequency.fabric.network.payload.PlayProtectionTriggeredPayload;
import galraria.forgottenfrequency.fabric.registry.FabricDataComponents;
import galraria.forgottenfrequency.fabric.registry.FabricItems;
import galraria.forgottenfrequency.fabric.registry.FabricStatusEffects;

import net.minecraft.class_1799;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

class FabricHarmfulEventsTest extends FabricHostTest {
    @Test
    void strikeHurtsEffectsLastTheirTicksAndPushMoves() {
        start();

        run("ff trigger strike Dev");
        assertEquals(16.0F, serverPlayer().method_6032());
        for (String effect : List.of("nausea", "poison", "weakness", "darkness")) {
            run("ff trigger " + effect + " Dev");
        }
        // Durations in ticks, read straight after the triggers: nausea 240, poison 200, weakness
        // 300, darkness 160.
        assertEquals(List.of(240, 200, 300, 160), List.of(MobEffects.CONFUSION, MobEffects.POISON, MobEffects.WEAKNESS, MobEffects.DARKNESS)
                .stream().map(effect -> player().getEffect(effect).getDuration()).toList());
        // A push adds to the motion the player already has.
        player().setDeltaMovement(new Vec3(0.0D, 0.1D, 0.0D));
        run("ff trigger push Dev");
        // Starting from an upward 0.1, y ends at 0.45, so the push added 0.35 upward. The vector
        // is not purely vertical, so the push also has a horizontal part.
        assertEquals(0.45D, player().getDeltaMovement().y(), 1.0E-9D);
        assertFalse(player().getDeltaMovement().equals(new Vec3(0.0D, 0.45D, 0.0D)));
        // The push also sets field_6037 on the server player.
        assertTrue(serverPlayer().field_6037);
    }

    @Test
    void trinketAmuletThenWardThenInventoryAmuletBlockAndNearbyPlayersGetTheCue() {
        // start(true) is the variant under which the worn trinket counts. The last test uses plain
        // start(), and there the strike lands.
        start(true);
        ServerPlayer near = host.joinPlayer("Alex", other -> other.setPos(5.5D, 64.0D, 0.5D));
        ServerPlayer far = host.joinPlayer("Sam", other -> other.setPos(40.5D, 64.0D, 0.5D));
        class_1799 worn = stack(FabricItems.AMULET);
        // The worn amulet gets exactly one charge, so one block uses it up. The carried one keeps
        // its default of 3.
        worn.method_57379(FabricDataComponents.AMULET_CHARGES, 1);
        TrinketsApi.getTrinketComponent(serverPlayer()).get().equip("chest/necklace", worn);
        class_1799 carried = stack(FabricItems.AMULET);
        player().getInventory().add(carried.twin);

        // First strike: the worn amulet blocks it and the player gets the ward. Alex, 5 blocks
        // away, receives an amulet payload at y 65.4, and the client plays amulet_trigger.
        run("ff trigger strike Dev");
        assertTrue(worn.method_7960());
        assertTrue(serverPlayer().method_6059(FabricStatusEffects.WARD));
        assertEquals(new PlayProtectionTriggeredPayload("amulet", 0.5D, 65.4D, 0.5D), near.packets.get(0));
        assertEquals("amulet_trigger", host.minecraft().level.sounds.get(0).sound().getLocation().getPath());

        // Second strike: the ward blocks it and is removed, and Alex's second packet names ward as
        // the source.
        run("ff trigger strike Dev");
        assertFalse(serverPlayer().method_6059(FabricStatusEffects.WARD));
        assertEquals("ward", ((PlayProtectionTriggeredPayload) near.packets.get(1)).source());

        // Third strike: the carried amulet blocks it and drops from 3 to 2 charges, and
        // method_6032 stays at 20.0. Sam, 40 blocks out, received no packet from any of the three
        // strikes.
        run("ff trigger strike Dev");
        assertEquals(2, AmuletItemFabric.getCharges(serverPlayer().method_31548().field_7547.get(0)));
        assertEquals(20.0F, serverPlayer().method_6032());
        assertEquals(List.of(), far.packets);
    }

    @Test
    void withoutTrinketsTheWornAmuletIsNotSeen() {
        start();
        class_1799 worn = stack(FabricItems.AMULET);
        TrinketsApi.getTrinketComponent(serverPlayer()).get().equip("chest/necklace", worn);

        run("ff trigger strike Dev");

        // 3 is the untouched default, and 16.0 matches an unblocked strike.
        assertEquals(3, AmuletItemFabric.getCharges(worn));
        assertEquals(16.0F, serverPlayer().method_6032());
    }
}
