/*
 * Checks the anomaly cycle that runs on the overworld tick for any loader passed in. The tests set
 * threat and config through the run folder and commands, tick the host, and read the result back.
 * Results are read from command output, messages sent to the player, and the player's health and
 * effects. STRIKE_ONLY is a server config that leaves strike as the only harmful event, with a
 * fixed 40-tick warning. The last two tests restart the host to check that the saved state comes
 * back and that the old world can be collected.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

import standin.Game;

/** Job 3: the anomaly cycle on the overworld tick. */
public abstract class AnomalyCycleContract<H extends Game> extends HostTest<H> {
    /** Only strike may run, picked on every tick once 20 ticks have passed, with a 40-tick warning. */
    private static final String STRIKE_ONLY = """
            baseHarmfulChance = 1.0
            minHarmfulCooldownTicks = 20
            eventSelectionIntervalTicks = 1
            radioWarningMinTicks = 40
            radioWarningMaxTicks = 40
            playerJoinGraceTicks = 0
            eventNauseaEnabled = false
            eventPoisonEnabled = false
            eventPushEnabled = false
            eventWeaknessEnabled = false
            eventDarknessEnabled = false
            """;

    protected AnomalyCycleContract(Loader<H> loader) {
        super(loader);
    }

    /**
     * With night, a thunderstorm, depth 40 and 5 health, one tick takes threat from 10 to 11.60.
     * With day, clear weather, a bed and a campfire nearby and light 12, the next tick brings it
     * down to 10.70.
     */
    @Test
    void threatRisesWithNightStormDepthDarkAndWoundsAndFallsNearBedCampfireAndLight() {
        start();
        run("ff threat set 10");
        level().setDayTime(14000);
        // Zero clear time, 6000 weather time, rain on and thunder on: the storm that raises
        // threat.
        level().setWeatherParameters(0, 6000, true, true);
        player().setPos(0.5D, 40.0D, 0.5D);
        player().setHealth(5.0F);
        host.tick(1);
        run("ff threat get");
        assertEquals("FF threat is 11.60", lastLine());

        level().setDayTime(1000);
        level().setWeatherParameters(6000, 0, false, false);
        player().setPos(0.5D, 64.0D, 0.5D);
        player().setHealth(20.0F);
        level().setBlock(new BlockPos(3, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        level().setBlock(new BlockPos(-3, 63, 2), Blocks.CAMPFIRE.defaultBlockState(), 3);
        // Block light 12 at the player's own block is the light part of the calming case.
        level().setBlockLight(player().blockPosition(), 12);
        host.tick(1);
        run("ff threat get");
        assertEquals("FF threat is 10.70", lastLine());
    }

    /**
     * At tick 20 the cooldown has passed and strike is picked with a 40-tick warning at intensity
     * 0.25. Forty ticks later the warning stops and strike deals 4 damage, from 20 to 16 health.
     */
    @Test
    void cyclePicksWarnsAndRunsAHarmfulEvent() throws Exception {
        config("server", STRIKE_ONLY);
        start();
        run("ff threat set 50");
        // The player carries a radio, and the warning messages are checked on this player.
        player().getInventory().add(radio());

        host.tick(20);
        assertEquals(List.of("StartRadioWarning[durationTicks=40, intensity=0.25]"), sent(player()));
        host.tick(40);

        assertEquals("StopRadioWarning[]", sent(player()).get(sent(player()).size() - 1));
        assertEquals(16.0F, player().getHealth());
    }

    /**
     * A warning from the command runs strike after its 40 ticks. No new pick happens while it is
     * pending. Twenty ticks after it runs, the cycle picks again and a fresh 40-tick warning
     * starts.
     */
    @Test
    void aCommandWarningHoldsSelectionUntilItsEventHasRun() throws Exception {
        config("server", STRIKE_ONLY);
        start();
        run("ff threat set 50");
        player().getInventory().add(radio());
        run("ff warning strike 40");

        host.tick(40);
        assertEquals("StopRadioWarning[]", sent(player()).get(sent(player()).size() - 1));
        assertEquals(16.0F, player().getHealth());
        host.tick(20);
        assertEquals("StartRadioWarning[durationTicks=40, intensity=0.25]", sent(player()).get(sent(player()).size() - 1));
    }

    /**
     * On Peaceful, 60 ticks leave threat at exactly 50.00. With a 1000-tick join grace on Normal,
     * 60 ticks send no packets and cost no health.
     */
    @Test
    void peacefulAndJoinGraceHoldEvents() throws Exception {
        config("server", STRIKE_ONLY);
        start();
        run("ff threat set 50");
        player().getInventory().add(radio());
        host.server().setDifficulty(Difficulty.PEACEFUL);
        host.tick(60);
        run("ff threat get");
        assertEquals("FF threat is 50.00", lastLine());

        // The new grace value is written to the server config file, then loaded into the running
        // host with reloadConfigs.
        config("server", STRIKE_ONLY.replace("playerJoinGraceTicks = 0", "playerJoinGraceTicks = 1000"));
        reloadConfigs();
        host.server().setDifficulty(Difficulty.NORMAL);
        host.tick(60);

        assertEquals(List.of(), player().packets);
        assertEquals(20.0F, player().getHealth());
    }

    @Test
    void anEventDroppedByPeacefulLeavesSelectionFreeWhenNoCandidateMatches() throws Exception {
        // Only poison, which comes without a warning, may run.
        config("server", STRIKE_ONLY.replace("eventPoisonEnabled = false", "eventStrikeEnabled = false"));
        start();
        run("ff threat set 50");
        // Twenty ticks reach the first pick; switching to Peaceful before the next tick drops the
        // picked poison instead of running it.
        host.tick(20);
        host.server().setDifficulty(Difficulty.PEACEFUL);
        host.tick(1);
        assertFalse(player().hasEffect(MobEffects.POISON));

        host.server().setDifficulty(Difficulty.NORMAL);
        // Threat is set to 0 for one tick, then back to 50; within two ticks a new pick runs
        // poison at its 200-tick duration, so the dropped event left no pick holding the cycle.
        run("ff threat set 0");
        host.tick(1);
        run("ff threat set 50");
        host.tick(2);
        assertEquals(200, player().getEffect(MobEffects.POISON).getDuration());
    }

    /**
     * Threat set to 42.5 moves to 42.65 over one tick, and that value comes back with game time 1
     * after the restart. A state file exists in the overworld's data folder, but none in the
     * nether's DIM-1 folder.
     */
    @Test
    void overworldStateComesBackAfterRestartAndOtherDimensionsKeepNone() {
        start();
        run("ff threat set 42.5");
        host.tick(1);
        restart();

        assertEquals(1L, level().getGameTime());
        run("ff threat get");
        assertEquals("FF threat is 42.65", lastLine());
        assertTrue(Files.exists(runDir.resolve("world/data/forgottenfrequency_anomaly_world_state.dat")));
        assertFalse(Files.exists(runDir.resolve("world/DIM-1/data/forgottenfrequency_anomaly_world_state.dat")));
    }

    /**
     * A weak reference to the first world's ServerLevel must be cleared after a restart and a tick
     * of the new world. Garbage collection is requested up to 20 times, 10 ms apart, so nothing
     * the mod holds may keep the old level reachable.
     */
    @Test
    void aWorldLeftForAnotherIsLetGo() throws Exception {
        start();
        host.tick(1);
        WeakReference<ServerLevel> left = new WeakReference<>(level());
        restart();
        host.tick(1);
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(left.get());
    }
}
