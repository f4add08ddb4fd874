package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.fabric.config.FabricConfig;
import galraria.forgottenfrequency.fabric.network.payload.StartRadioWarningPayload;
import galraria.forgottenfrequency.fabric.network.payload.StopRadioWarningPayload;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.Blocks;

class FabricAnomalyCycleTest extends FabricHostTest {
    /** Only strike may run, picked on every tick once 20 ticks have passed, with a 40-tick warning. */
    private static final String STRIKE_ONLY = """
            baseHarmfulChance=1.0
            minHarmfulCooldownTicks=20
            eventSelectionIntervalTicks=1
            radioWarningMinTicks=40
            radioWarningMaxTicks=40
            playerJoinGraceTicks=0
            eventNauseaEnabled=false
            eventPoisonEnabled=false
            eventPushEnabled=false
            eventWeaknessEnabled=false
            eventDarknessEnabled=false
            """;

    @Test
    void threatRisesWithNightStormDepthDarkAndWoundsAndFallsNearBedCampfireAndLight() {
        start();
        ServerLevel level = world().twin;
        ServerPlayer player = player();
        run("ff threat set 10");
        level.setDayTime(14000);
        level.setWeatherParameters(0, 6000, true, true);
        player.setPos(0.5D, 40.0D, 0.5D);
        player.setHealth(5.0F);
        host.tick(1);
        run("ff threat get");
        assertEquals("FF threat is 11.60", lastLine());

        level.setDayTime(1000);
        level.setWeatherParameters(6000, 0, false, false);
        player.setPos(0.5D, 64.0D, 0.5D);
        player.setHealth(20.0F);
        level.setBlock(new BlockPos(3, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-3, 63, 2), Blocks.CAMPFIRE.defaultBlockState(), 3);
        level.setBlockLight(player.blockPosition(), 12);
        host.tick(1);
        run("ff threat get");
        assertEquals("FF threat is 10.70", lastLine());
    }

    @Test
    void cyclePicksWarnsAndRunsAHarmfulEvent() throws Exception {
        config("server", STRIKE_ONLY);
        start();
        run("ff threat set 50");
        player().getInventory().add(stack(FabricItems.RADIO).twin);

        host.tick(20);
        assertEquals(List.of(new StartRadioWarningPayload(40, 0.25F)), player().packets);
        host.tick(40);

        assertTrue(player().packets.get(player().packets.size() - 1) instanceof StopRadioWarningPayload);
        assertEquals(16.0F, serverPlayer().method_6032());
    }

    @Test
    void peacefulAndJoinGraceHoldEvents() throws Exception {
        config("server", STRIKE_ONLY);
        start();
        run("ff threat set 50");
        player().getInventory().add(stack(FabricItems.RADIO).twin);
        host.server().setDifficulty(Difficulty.PEACEFUL);
        host.tick(60);
        run("ff threat get");
        assertEquals("FF threat is 50.00", lastLine());

        config("server", STRIKE_ONLY.replace("playerJoinGraceTicks=0", "playerJoinGraceTicks=1000"));
        FabricConfig.loadAndApply();
        host.server().setDifficulty(Difficulty.NORMAL);
        host.tick(60);

        assertEquals(List.of(), player().packets);
        assertEquals(20.0F, serverPlayer().method_6032());
    }

    @Test
    void overworldStateComesBackAfterRestartAndOtherDimensionsKeepNone() {
        start();
        run("ff threat set 42.5");
        host.tick(1);
        restart();

        run("ff threat get");
        assertEquals("FF threat is 42.65", lastLine());
        assertTrue(Files.exists(runDir.resolve("world/data/forgottenfrequency_anomaly_world_state.dat")));
        assertFalse(Files.exists(runDir.resolve("world/DIM-1/data/forgottenfrequency_anomaly_world_state.dat")));
    }
}
