package galraria.forgottenfrequency.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.neoforge.network.payload.PlayAtmosphericEventPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

import standin.Output;

class NeoForgeClientTest extends NeoForgeHostTest {
    @Test
    void clientReportsItsMusicOnChangeAndEveryTwentyTicksAndMusicCutStopsMusicAndRecords() {
        start();
        Minecraft minecraft = host.minecraft();
        host.tick(1);
        minecraft.getMusicManager().startPlaying(minecraft.getSituationalMusic());
        SimpleSoundInstance record = new SimpleSoundInstance(ResourceLocation.withDefaultNamespace("music_disc.cat"), SoundSource.RECORDS, 1, 1);
        minecraft.getSoundManager().play(record);
        host.tick(1);
        assertEquals(1, musicReports(true));
        host.tick(20);
        assertEquals(2, musicReports(true));

        run("ff trigger music_cut");

        assertEquals("music_cut", ((PlayAtmosphericEventPayload) player().packets.get(0)).eventId());
        assertFalse(minecraft.getMusicManager().isPlayingMusic(minecraft.getSituationalMusic()));
        assertEquals(List.of(SoundSource.MUSIC, SoundSource.RECORDS),
                minecraft.getSoundManager().stopped.stream().map(SimpleSoundInstance::getSource).toList());
        host.tick(1);
        assertEquals(1, musicReports(false));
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
        return Output.lines().stream().filter(line -> line.startsWith("[packet to server] forgottenfrequency:client_music_state")
                && line.endsWith("[active=" + active + "]")).count();
    }
}
