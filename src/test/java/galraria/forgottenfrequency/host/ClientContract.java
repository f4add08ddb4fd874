/*
 * Checks the client side of music reporting and two client effects for any loader. The client
 * sends its music state to the server on the loader's channel. Those reports decide whether
 * music_cut reaches the player and what it stops. The screen_static event draws a tinted overlay
 * with specks for a fixed number of client ticks, and the client config can turn it off. Reports
 * are counted from the log lines that Output keeps.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

import standin.Game;
import standin.Output;

/** Jobs 12 and 13 on the client: its music reports, music_cut and the screen static overlay. */
public abstract class ClientContract<H extends Game> extends HostTest<H> {
    protected ClientContract(Loader<H> loader) {
        super(loader);
    }

    /** The channel the loader sends the client's music state on. */
    protected abstract String musicChannel();

    /**
     * Once music and a record start, one tick brings one active report and 20 more ticks bring a
     * second. music_cut then stops music and then the record, and plays the stinger. The next tick
     * sends one inactive report.
     */
    @Test
    void clientReportsItsMusicOnChangeAndEveryTwentyTicksAndMusicCutStopsMusicAndRecords() {
        start();
        Minecraft minecraft = host.minecraft();
        host.tick(1);
        run("ff trigger music_cut");
        // Before any music plays, the server has no reason to send music_cut to the player.
        assertEquals(List.of(), player().packets);

        minecraft.getMusicManager().startPlaying(minecraft.getSituationalMusic());
        SimpleSoundInstance record = new SimpleSoundInstance(ResourceLocation.withDefaultNamespace("music_disc.cat"), SoundSource.RECORDS, 1, 1);
        minecraft.getSoundManager().play(record);
        host.tick(1);
        assertEquals(1, musicReports(true));
        host.tick(20);
        assertEquals(2, musicReports(true));

        run("ff trigger music_cut");

        assertTrue(sent(player()).get(0).startsWith("PlayAtmosphericEvent[eventId=music_cut,"));
        assertFalse(minecraft.getMusicManager().isPlayingMusic(minecraft.getSituationalMusic()));
        assertEquals(List.of(SoundSource.MUSIC, SoundSource.RECORDS),
                minecraft.getSoundManager().stopped.stream().map(SimpleSoundInstance::getSource).toList());
        List<SimpleSoundInstance> played = minecraft.getSoundManager().played;
        assertEquals("music_cut_stinger", played.get(played.size() - 1).getLocation().getPath());
        host.tick(1);
        assertEquals(1, musicReports(false));
    }

    /**
     * The first fill is a tint over the whole 427 by 240 frame in colour 0x0A080A0D, followed by
     * more than 2700 speck fills. The overlay is still drawn 38 ticks later and is gone after one
     * more, 40 ticks in all.
     */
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
        // The client config is written before start, so the overlay is never enabled in this run.
        config("client", "screenEffectsEnabled = false\n");
        start();
        run("ff trigger screen_static");
        host.tick(1);

        assertTrue(host.lastFrame().fills.isEmpty());
    }

    /**
     * Counts every music report logged since the log began with the given active flag, so the
     * numbers checked are running totals.
     */
    private long musicReports(boolean active) {
        return Output.lines().stream().filter(line -> line.startsWith("[packet to server] forgottenfrequency:" + musicChannel() + " ClientMusicState")
                && line.endsWith("[active=" + active + "]")).count();
    }
}
