/*
 * Checks the atmospheric events for any loader, mostly through "ff trigger" and in the last test
 * through the cycle. Each test sets blocks, players or config, fires events, and reads what
 * reached the player and the client. It reads messages sent to players, sounds and particles
 * recorded on the server and client levels, block states and block events. isOpen is the one
 * helper and reads a block's OPEN property.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import standin.Game;

/** Job 5: atmospheric events, through the command and the cycle. */
public abstract class AtmosphericEventsContract<H extends Game> extends HostTest<H> {
    protected AtmosphericEventsContract(Loader<H> loader) {
        super(loader);
    }

    /**
     * Six events are triggered first without a radio, then radio_numbers again while holding one.
     * The six received ids list radio_numbers once, so the first, radio-less trigger sent nothing.
     * Every cue is placed at y 65.6.
     */
    @Test
    void headCuesReachThePlayersHeadAndRadioNumbersOnlyRadioHolders() {
        start();
        for (String id : List.of("whispers", "radio_static", "light_flicker", "cold_breath", "screen_static", "radio_numbers")) {
            run("ff trigger " + id);
        }
        player().getInventory().add(radio());
        run("ff trigger radio_numbers");

        assertEquals(List.of("whispers", "radio_static", "light_flicker", "cold_breath", "screen_static", "radio_numbers"),
                sent(player()).stream().map(message -> message.replaceAll("^PlayAtmosphericEvent\\[eventId=(\\w+),.*", "$1")).toList());
        assertTrue(sent(player()).stream().allMatch(message -> message.contains(", y=65.6, ")), sent(player()).toString());
        List<String> heard = host.minecraft().getSoundManager().played.stream()
                .filter(sound -> sound.getSource() == SoundSource.MASTER).map(sound -> sound.getLocation().getPath()).toList();
        // light_flicker is the only triggered id with no MASTER sound on the client.
        assertEquals(List.of("whispers", "radio_static", "cold_breath", "screen_static", "radio_numbers"), heard);
        assertEquals(List.of(ParticleTypes.CLOUD, ParticleTypes.POOF), level().particles.stream().map(p -> p.type()).toList());
    }

    /**
     * Alex stands 10 blocks away and gets both cues; Bob at 20 blocks gets none. The sounds sit at
     * z -2.0 and -3.0, and the targeted player receives the same two messages.
     */
    @Test
    void stickCrackAndRunningBehindSoundBehindThePlayerForEveryoneWithinTwelveBlocks() {
        start();
        ServerPlayer near = host.joinPlayer("Alex", other -> other.setPos(0.5D, 64.0D, -10.0D));
        ServerPlayer far = host.joinPlayer("Bob", other -> other.setPos(0.5D, 64.0D, 20.0D));

        run("ff trigger stick_crack Dev");
        run("ff trigger running_behind Dev");

        assertEquals(List.of("PlayAtmosphericEvent[eventId=stick_crack, volume=1.0, pitch=0.92, x=0.5, y=65.4, z=-2.0]",
                "PlayAtmosphericEvent[eventId=running_behind, volume=0.95, pitch=0.98, x=0.5, y=65.4, z=-3.0]"), sent(near));
        assertEquals(sent(near), sent(player()));
        assertEquals(List.of(), far.packets);
        // The client plays the first sound at the same z the server sent, -2.0.
        assertEquals(-2.0D, host.minecraft().level.sounds.get(0).z());
    }

    /**
     * The door, the trapdoor and eight fence gates give exactly ten wooden fixtures. The count of
     * open blocks plus block events must be 10, and the iron door stays shut. Nothing closes by
     * tick 19; by tick 40 all are closed, and any chest events are only the lid opening then
     * closing.
     */
    @Test
    void unseenHandOpensUpToTenWoodenFixturesAndClosesThemTwentyToFortyTicksLater() {
        start();
        BlockPos ironDoor = new BlockPos(0, 64, 3);
        BlockPos chest = new BlockPos(0, 64, -3);
        List<BlockPos> openable = new ArrayList<>(List.of(new BlockPos(3, 64, 0), new BlockPos(-3, 64, 0)));
        level().setBlock(openable.get(0), Blocks.OAK_DOOR.defaultBlockState(), 3);
        level().setBlock(openable.get(1), Blocks.OAK_TRAPDOOR.defaultBlockState(), 3);
        level().setBlock(ironDoor, Blocks.IRON_DOOR.defaultBlockState(), 3);
        level().setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        // x runs from -4 to 3, placing eight fence gates in a row at z 6.
        for (int x = -4; x < 4; x++) {
            openable.add(new BlockPos(x, 65, 6));
            level().setBlock(new BlockPos(x, 65, 6), Blocks.OAK_FENCE_GATE.defaultBlockState(), 3);
        }

        run("ff trigger unseen_hand");
        long opened = openable.stream().filter(this::isOpen).count() + level().blockEvents.size();
        assertEquals(10, opened);
        assertFalse(isOpen(ironDoor));
        host.tick(19);
        assertEquals(opened, openable.stream().filter(this::isOpen).count() + level().blockEvents.size());
        host.tick(21);

        assertEquals(0, openable.stream().filter(this::isOpen).count());
        assertTrue(level().blockEvents.stream().allMatch(event -> event.pos().equals(chest)));
        List<Integer> lid = level().blockEvents.stream().map(event -> event.data()).toList();
        // The chest lid records either no events at all or exactly an open (1) followed by a close
        // (0).
        assertTrue(lid.isEmpty() || lid.equals(List.of(1, 0)), lid.toString());
    }

    /**
     * Only the bell at 30 blocks rings; the one at 50 does not. All four lit flames close by go
     * out, while the campfire at x 10 stays lit. The first message the player gets is
     * flame_falter, so bell_ring sends none to the player.
     */
    @Test
    void bellsRingWithinFortyAndLitFlamesWithinEightGoOut() {
        start();
        BlockPos nearBell = new BlockPos(30, 64, 0);
        level().setBlock(nearBell, Blocks.BELL.defaultBlockState(), 3);
        level().setBlock(new BlockPos(50, 64, 0), Blocks.BELL.defaultBlockState(), 3);
        List<BlockPos> nearFlames = List.of(new BlockPos(5, 64, 0), new BlockPos(0, 65, 5), new BlockPos(-4, 64, -4), new BlockPos(2, 63, 2));
        List<Block> flames = List.of(Blocks.CANDLE, Blocks.CANDLE_CAKE, Blocks.CAMPFIRE, Blocks.SOUL_CAMPFIRE);
        for (int i = 0; i < 4; i++) {
            level().setBlock(nearFlames.get(i), flames.get(i).defaultBlockState().setValue(BlockStateProperties.LIT, true), 3);
        }
        BlockPos farCampfire = new BlockPos(10, 64, 0);
        level().setBlock(farCampfire, Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, true), 3);

        run("ff trigger bell_ring");
        run("ff trigger flame_falter");

        assertEquals(List.of(nearBell), level().blockEvents.stream().map(event -> event.pos()).toList());
        assertEquals(SoundEvents.BELL_BLOCK, level().sounds.get(0).sound());
        assertTrue(nearFlames.stream().noneMatch(pos -> level().getBlockState(pos).getValue(BlockStateProperties.LIT)));
        assertTrue(level().getBlockState(farCampfire).getValue(BlockStateProperties.LIT));
        assertTrue(sent(player()).get(0).startsWith("PlayAtmosphericEvent[eventId=flame_falter,"));
    }

    @Test
    void musicCutReachesOnlyPlayersWithPlayingMusicOrANearbyJukebox() {
        start();
        // One tick lets the client report its music state before the first music_cut.
        host.tick(1);
        run("ff trigger music_cut");
        // With no music playing and no jukebox, music_cut reaches no one.
        assertEquals(List.of(), player().packets);

        // A jukebox holding a record at (10, 64, 10) is enough for the second music_cut to reach
        // the player, and the client's last sound is the stinger.
        level().setBlock(new BlockPos(10, 64, 10), Blocks.JUKEBOX.defaultBlockState().setValue(BlockStateProperties.HAS_RECORD, true), 3);
        run("ff trigger music_cut");

        assertTrue(sent(player()).get(0).startsWith("PlayAtmosphericEvent[eventId=music_cut,"));
        List<SimpleSoundInstance> played = host.minecraft().getSoundManager().played;
        assertEquals("music_cut_stinger", played.get(played.size() - 1).getLocation().getPath());
    }

    /**
     * Music that was playing and reported before the restart must not make music_cut reach the
     * player who joins afterwards.
     */
    @Test
    void musicCutForgetsThePlayersMusicOnceThePlayerHasLeft() {
        start();
        host.minecraft().getMusicManager().startPlaying(host.minecraft().getSituationalMusic());
        host.tick(1);
        restart();
        run("ff trigger music_cut");

        assertEquals(List.of(), player().packets);
    }

    @Test
    void anAtmosphericEventWithoutEffectIsRerolledInTheSameTick() throws Exception {
        // Harmful chance is zeroed and atmospheric chance is 1. A pick is allowed every tick once
        // 20 ticks have passed since the last, and most atmospheric events are disabled.
        config("server", """
                baseHarmfulChance = 0.0
                harmfulThreatChanceBonus = 0.0
                baseAtmosphericChance = 1.0
                minAtmosphericIntervalTicks = 20
                eventSelectionIntervalTicks = 1
                playerJoinGraceTicks = 0
                eventWhispersEnabled = false
                eventStickCrackEnabled = false
                eventRunningBehindEnabled = false
                eventRadioStaticEnabled = false
                eventLightFlickerEnabled = false
                eventBellRingEnabled = false
                eventFlameFalterEnabled = false
                eventMusicCutEnabled = false
                """);
        start();
        run("ff threat set 50");

        // Events are picked at ticks 20 and 41 and run a tick later. unseen_hand finds no fixture;
        // cold_breath, the only other event, then runs in its place. After the first cycle
        // cold_breath was the last pick, so the second one starts with unseen_hand.
        host.tick(50);

        // Two CLOUD particles mean cold_breath ran in both cycles, once in place of the
        // unseen_hand that found no fixture.
        assertEquals(2, level().particles.stream().filter(p -> p.type() == ParticleTypes.CLOUD).count());
    }

    /**
     * getValue throws for a block without the OPEN property, so this is called only on doors,
     * trapdoors and fence gates.
     */
    private boolean isOpen(BlockPos pos) {
        return level().getBlockState(pos).getValue(BlockStateProperties.OPEN);
    }
}
