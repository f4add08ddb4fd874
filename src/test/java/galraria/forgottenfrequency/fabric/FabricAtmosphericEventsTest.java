/*
 * Drives atmospheric events through the ff trigger command on the Fabric host. It checks their
 * effects in the server level, the payloads sent to players and what the client plays. The level
 * keeps block events, particles and sounds in lists, and each player keeps its packets, so
 * assertions read those lists by index and size. host.tick advances game ticks, which is how
 * delayed effects such as closing fixtures and the client's music reports are observed. The last
 * test writes a server config before start, so that the event cycle picks the events instead of a
 * command.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.fabric.network.payload.PlayAtmosphericEventPayload;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import standin.Output;

class FabricAtmosphericEventsTest extends FabricHostTest {
    @Test
    void unseenHandOpensWoodenFixturesAndClosesThemLaterBellsRingAndFlamesFalter() {
        start();
        ServerLevel level = world().twin;
        place(level, 2, 64, 0, Blocks.OAK_DOOR, false);
        // An iron door is placed among the wooden fixtures. The second openness entry stays false,
        // so only the wooden ones open.
        place(level, 3, 64, 0, Blocks.IRON_DOOR, false);
        place(level, 0, 64, 2, Blocks.OAK_TRAPDOOR, false);
        place(level, -2, 64, 0, Blocks.OAK_FENCE_GATE, false);
        level.setBlock(new BlockPos(0, 64, -2), Blocks.CHEST.defaultBlockState(), 3);

        assertEquals(1, run("ff trigger unseen_hand"));
        // openness reads the oak door, iron door, trapdoor and fence gate in that order.
        assertEquals(List.of(true, false, true, true), openness(level));
        assertEquals(List.of(1), level.blockEvents.stream().map(Level.BlockEvent::data).toList());
        // After 19 more ticks the fixtures are still open, and after 21 more, 40 in all, they are
        // shut. The close therefore falls between tick 20 and tick 40 after the trigger.
        host.tick(19);
        assertEquals(List.of(true, false, true, true), openness(level));
        host.tick(21);
        assertEquals(List.of(false, false, false, false), openness(level));
        // The trigger queued one block event with data 1, and the close adds a second one with
        // data 0.
        assertEquals(List.of(1, 0), level.blockEvents.stream().map(Level.BlockEvent::data).toList());

        // Two bells: after bell_ring the count of block events grows from 2 to 3 and the newest
        // one is at (30, 66, 0), so only that bell rings and the one at (45, 64, 0) stays silent.
        level.setBlock(new BlockPos(30, 66, 0), Blocks.BELL.defaultBlockState(), 3);
        level.setBlock(new BlockPos(45, 64, 0), Blocks.BELL.defaultBlockState(), 3);
        run("ff trigger bell_ring");
        assertEquals(new BlockPos(30, 66, 0), level.blockEvents.get(level.blockEvents.size() - 1).pos());
        assertEquals(3, level.blockEvents.size());

        // Three lit fixtures sit 4 blocks out from the origin and a campfire sits at x = 9.
        // flame_falter puts out the first three and leaves that campfire lit.
        place(level, 4, 64, 0, Blocks.CANDLE, true);
        place(level, 0, 65, 4, Blocks.CANDLE_CAKE, true);
        place(level, -4, 63, 0, Blocks.SOUL_CAMPFIRE, true);
        place(level, 9, 64, 0, Blocks.CAMPFIRE, true);
        run("ff trigger flame_falter");
        assertEquals(List.of(false, false, false, true), List.of(lit(level, 4, 64, 0), lit(level, 0, 65, 4), lit(level, -4, 63, 0), lit(level, 9, 64, 0)));
        // The client-side presentation state records the id of the last atmospheric event it
        // handled.
        assertEquals("flame_falter", ClientPresentationState.lastAtmosphericEventId());
    }

    @Test
    void headCuesReachTheTargetsBehindCuesReachEveryoneNearAndRadioNumbersOnlyRadioHolders() {
        start();
        // Alex stands at z = -8 and Sam at z = 30. This splits who counts as near for the cues
        // below.
        ServerPlayer near = host.joinPlayer("Alex", other -> other.setPos(0.5D, 64.0D, -8.0D));
        ServerPlayer far = host.joinPlayer("Sam", other -> other.setPos(0.5D, 64.0D, 30.0D));
        // Only the local player holds a radio, which decides who receives radio_numbers.
        player().getInventory().add(stack(FabricItems.RADIO).twin);

        run("ff trigger whispers Dev");
        // The whispers payload carries volume 0.9, pitch 1.18 and a position at x 0.5, y 65.6, z
        // 0.5. The client plays the sound with the same volume and pitch, compared at two
        // decimals.
        assertEquals(new PlayAtmosphericEventPayload("whispers", 0.9F, 1.18F, 0.5D, 65.6D, 0.5D), player().packets.get(0));
        SimpleSoundInstance whispers = host.minecraft().getSoundManager().played.get(0);
        assertEquals("whispers 0.90 1.18", whispers.getLocation().getPath() + String.format(" %.2f %.2f", whispers.getVolume(), whispers.getPitch()));

        run("ff trigger stick_crack Dev");
        // stick_crack is placed at z = -2.0, 2.5 blocks from the whispers position. Alex receives
        // the same payload, Sam receives nothing, and the local client plays the sound once.
        assertEquals(new PlayAtmosphericEventPayload("stick_crack", 1.0F, 0.92F, 0.5D, 65.4D, -2.0D), near.packets.get(0));
        assertEquals(List.of(), far.packets);
        assertEquals(1, host.minecraft().level.sounds.stream().filter(sound -> sound.sound().getLocation().getPath().equals("stick_crack")).count());

        // Sent to every player, radio_numbers is the local player's third packet, after whispers
        // and stick_crack. Alex has no radio and still holds only the stick_crack packet.
        run("ff trigger radio_numbers @a");
        assertEquals("radio_numbers", ((PlayAtmosphericEventPayload) player().packets.get(2)).eventId());
        assertEquals(1, near.packets.size());

        run("ff trigger cold_breath Sam");
        // cold_breath sends a cloud burst and then a poof burst into the server level, and its
        // payload is Sam's first packet.
        assertEquals(List.of(ParticleTypes.CLOUD, ParticleTypes.POOF), world().twin.particles.stream().map(ServerLevel.SentParticles::type).toList());
        assertEquals("cold_breath", ((PlayAtmosphericEventPayload) far.packets.get(0)).eventId());
    }

    @Test
    void clientReportsItsMusicAndMusicCutStopsMusicAndRecordsWithItsStinger() {
        start();
        host.minecraft().getMusicManager().startPlaying(new Music(SoundEvents.MUSIC_GAME));
        // Within 21 ticks of the game music starting, the client sends its music-state packet
        // twice, both times with active=true.
        host.tick(21);
        assertEquals(List.of("[packet to server] forgottenfrequency:client_music_state ClientMusicStatePayload[active=true]",
                "[packet to server] forgottenfrequency:client_music_state ClientMusicStatePayload[active=true]"),
                Output.lines().stream().filter(line -> line.startsWith("[packet to server]")).toList());

        // With music reported, music_cut makes its stinger the last sound played, stops a
        // MUSIC-source sound and leaves the game music no longer playing.
        run("ff trigger music_cut");
        List<SimpleSoundInstance> played = host.minecraft().getSoundManager().played;
        assertEquals("music_cut_stinger", played.get(played.size() - 1).getLocation().getPath());
        assertEquals(SoundSource.MUSIC, host.minecraft().getSoundManager().stopped.get(0).getSource());
        assertFalse(host.minecraft().getMusicManager().isPlayingMusic(new Music(SoundEvents.MUSIC_GAME)));

        // With the music already cut, a second music_cut 20 ticks later sends the player no
        // packet. Once a jukebox holding a record stands nearby, the same trigger sends packets
        // again.
        host.tick(20);
        int packets = player().packets.size();
        run("ff trigger music_cut");
        assertEquals(packets, player().packets.size());
        world().twin.setBlock(new BlockPos(5, 64, 5), Blocks.JUKEBOX.defaultBlockState().setValue(BlockStateProperties.HAS_RECORD, true), 3);
        run("ff trigger music_cut");
        assertTrue(player().packets.size() > packets);
    }

    @Test
    void musicCutForgetsThePlayersMusicOnceThePlayerHasLeft() {
        start();
        host.minecraft().getMusicManager().startPlaying(new Music(SoundEvents.MUSIC_GAME));
        host.tick(1);
        // The music reported before restart must not carry over, so afterwards music_cut sends the
        // player nothing at all.
        restart();
        run("ff trigger music_cut");

        assertEquals(List.of(), player().packets);
    }

    /** Of the atmospheric events only bell_ring and cold_breath may run, on every tick. */
    @Test
    void theCycleRerollsAnEventWithoutEffect() throws Exception {
        // Every atmospheric event except bell_ring and cold_breath is disabled and the harmful
        // chance is zero. Selection may run on each tick, with no minimum interval and no join
        // grace.
        config("server", "baseAtmosphericChance=1.0\nbaseHarmfulChance=0.0\nharmfulThreatChanceBonus=0.0\nminAtmosphericIntervalTicks=0\n"
                + "eventSelectionIntervalTicks=1\nplayerJoinGraceTicks=0\n" + Stream.of("Whispers", "StickCrack", "RunningBehind",
                "RadioStatic", "LightFlicker", "UnseenHand", "FlameFalter", "ScreenStatic", "RadioNumbers", "MusicCut")
                .map(event -> "event" + event + "Enabled=false\n").collect(Collectors.joining()));
        start();
        run("ff threat set 50");

        // Two picks run by tick 42, and bell_ring (no bells here) is picked at least once: rerolled into
        // cold_breath on the same tick, every pick still sends its burst.
        host.tick(42);

        // Four particles are two cold_breath picks of two bursts each, the cloud and poof pair
        // seen in the trigger test.
        assertEquals(4, world().twin.particles.size());
    }

    /**
     * Places the block's default state, switched on through LIT when lit is true, with the flags
     * value 3 that the tests also pass to setBlock.
     */
    private static void place(ServerLevel level, int x, int y, int z, Block block, boolean lit) {
        var state = block.defaultBlockState();
        level.setBlock(new BlockPos(x, y, z), lit ? state.setValue(BlockStateProperties.LIT, true) : state, 3);
    }

    private static boolean lit(ServerLevel level, int x, int y, int z) {
        // Reads LIT at the position, so the block there has to carry that property.
        return level.getBlockState(new BlockPos(x, y, z)).getValue(BlockStateProperties.LIT);
    }

    private static List<Boolean> openness(ServerLevel level) {
        // The order of positions has to match the lists compared in the first test.
        return List.of(new BlockPos(2, 64, 0), new BlockPos(3, 64, 0), new BlockPos(0, 64, 2), new BlockPos(-2, 64, 0)).stream()
                .map(pos -> level.getBlockState(pos).getValue(BlockStateProperties.OPEN)).toList();
    }
}
