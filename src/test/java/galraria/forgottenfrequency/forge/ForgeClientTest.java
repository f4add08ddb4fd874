package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import standin.Output;

class ForgeClientTest extends ForgeHostTest {
    @Test
    void clientReportsItsMusicOnChangeAndEveryTwentyTicksAndMusicCutStopsMusicAndRecords() {
        start();
        Minecraft minecraft = host.minecraft();
        host.tick(1);
        run("ff trigger music_cut");
        assertEquals(List.of(), player().packets);

        minecraft.getMusicManager().startPlaying(minecraft.getSituationalMusic());
        SimpleSoundInstance record = new SimpleSoundInstance(new ResourceLocation("minecraft", "music_disc.cat"), SoundSource.RECORDS, 1, 1);
        minecraft.getSoundManager().play(record);
        host.tick(1);
        assertEquals(1, musicReports(true));
        host.tick(20);
        assertEquals(2, musicReports(true));

        run("ff trigger music_cut");

        assertTrue(messages(player()).get(0).startsWith("PlayAtmosphericEventMsg[eventId=music_cut,"));
        assertFalse(minecraft.getMusicManager().isPlayingMusic(minecraft.getSituationalMusic()));
        assertEquals(List.of(SoundSource.MUSIC, SoundSource.RECORDS),
                minecraft.getSoundManager().stopped.stream().map(SimpleSoundInstance::getSource).toList());
        List<SimpleSoundInstance> played = minecraft.getSoundManager().played;
        assertEquals("music_cut_stinger", played.get(played.size() - 1).getLocation().getPath());
        host.tick(1);
        assertEquals(1, musicReports(false));
    }

    @Test
    void musicCutAlsoReachesPlayersNearAPlayingJukebox() {
        start();
        host.tick(1);
        level().setBlock(new BlockPos(10, 64, 10), Blocks.JUKEBOX.defaultBlockState().setValue(BlockStateProperties.HAS_RECORD, true), 3);

        run("ff trigger music_cut");

        assertTrue(messages(player()).get(0).startsWith("PlayAtmosphericEventMsg[eventId=music_cut,"));
    }

    @Test
    void screenStaticDrawsTintAndSpecksEachFrameUntilClientTicksRunOut() {
        start();
        run("ff trigger screen_static");
        host.tick(1);

        List<GuiGraphics.Fill> fills = host.lastFrame().fills;
        assertEquals(new GuiGraphics.Fill(0, 0, 427, 240, 0x0A080A0D), fills.get(0));
        assertTrue(fills.size() > 2700, "specks: " + fills.size());
        host.tick(38);
        assertFalse(host.lastFrame().fills.isEmpty());
        host.tick(1);
        assertTrue(host.lastFrame().fills.isEmpty());
    }

    @Test
    void screenStaticDrawsNothingWhenScreenEffectsAreOff() throws Exception {
        config("client", "screenEffectsEnabled = false\n");
        start();
        run("ff trigger screen_static");
        host.tick(1);

        assertTrue(host.lastFrame().fills.isEmpty());
    }

    private static long musicReports(boolean active) {
        return Output.lines().stream().filter(line -> line.startsWith("[packet to server] forgottenfrequency:main ClientMusicStateMsg")
                && line.endsWith("[active=" + active + "]")).count();
    }
}
