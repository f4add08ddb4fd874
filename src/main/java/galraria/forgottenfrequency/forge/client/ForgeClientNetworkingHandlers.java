/*
 * Applies radio-warning, atmospheric-event and protection notifications on the client. The
 * handlers update ClientPresentationState before touching audio, and the direct sound playback
 * here is skipped when f_91073_ is null. Atmospheric event ids are mapped to registered sounds,
 * and a fixed subset plays at the listener's head instead of at the given coordinates. The
 * music_cut event plays only when situational music or a nearby playing jukebox exists, and it
 * silences music and record sounds first. isBackgroundMusicActive is also used by the client music
 * state reporter.
 */
package galraria.forgottenfrequency.forge.client;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.forge.registry.ForgeSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeClientNetworkingHandlers {
    /**
     * Horizontal half-width of the jukebox scan; vertically the scan spans only 2 blocks each way,
     * so the box is 33 by 5 by 33, or 5,445 positions.
     */
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    private ForgeClientNetworkingHandlers() {}

    public static void handleStartRadioWarning(int durationTicks, float intensity) {
        // Sampled before startRadioWarning so the static burst below plays only when no warning
        // was already running; a repeated start refreshes the state and the audio bridge but adds
        // no burst.
        boolean warningAlreadyActive = ClientPresentationState.warningDurationTicks() > 0;
        ClientPresentationState.startRadioWarning(durationTicks, intensity);
        PlatformServices.audioBridge().playRadioWarning(intensity);

        Minecraft minecraft = Minecraft.m_91087_();
        if (warningAlreadyActive || minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }

        float normalized = Math.max(0.35F, Math.min(1.0F, intensity));
        // For example, intensity 0.2 is raised to 0.35, and with radioStaticVolume 1.0 the volume
        // is 0.35 * 1.0 * 1.8 = 0.63; any result is held within 0.1 to 2.0.
        float burstVolume = Math.max(0.1F, Math.min(2.0F, normalized * FFConfigAccess.client().radioStaticVolume * 1.8F));
        minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ForgeSounds.RADIO_STATIC.get(), 1.0F, burstVolume));
    }

    public static void handleStopRadioWarning() {
        ClientPresentationState.stopRadioWarning();
        PlatformServices.audioBridge().stopRadioWarning();
    }

    public static void handleAtmosphericEvent(String eventId, float eventVolume, float pitch, double x, double y, double z) {
        // State is updated before the checks, so ids with no mapped sound, such as light_flicker,
        // still reach ClientPresentationState.
        ClientPresentationState.onAtmosphericEvent(eventId);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        SoundEvent sound = atmosphericSound(eventId);
        if (sound == null) {
            return;
        }

        if ("music_cut".equals(eventId)) {
            boolean backgroundMusicActive = isBackgroundMusicActive(minecraft);
            boolean nearbyJukeboxActive = hasNearbyPlayingJukebox(minecraft);
            if (!backgroundMusicActive && !nearbyJukeboxActive) {
                return;
            }

            // Stop background music and jukebox records before the stinger plays.
            minecraft.m_91106_().m_120386_(null, SoundSource.MUSIC);
            minecraft.m_91106_().m_120386_(null, SoundSource.RECORDS);
        }

        // For example, eventVolume 0.8 with atmosphericSoundVolume 0.5 gives 0.4; small products
        // are raised to 0.05 and large ones are capped at 2.0.
        float clampedVolume = Math.max(0.05F, Math.min(2.0F, eventVolume * FFConfigAccess.client().atmosphericSoundVolume));
        // Head events are non-positional and ignore x, y and z; the second argument is pitch and
        // the third is volume.
        if (isHeadAtmosphericEvent(eventId)) {
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, pitch, clampedVolume));
            return;
        }

        // All other events play at the given coordinates in the PLAYERS category.
        minecraft.f_91073_.m_7785_(x, y, z, sound, SoundSource.PLAYERS, clampedVolume, pitch, false);
    }

    public static void handleProtectionTriggered(String source, double x, double y, double z) {
        ClientPresentationState.onProtectionTriggered(source);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        // Any source other than "amulet" gets the ward sound, at a fixed volume of 0.95 and pitch
        // 1.0.
        SoundEvent sound = "amulet".equals(source)
            ? ForgeSounds.AMULET_TRIGGER.get()
            : ForgeSounds.WARD_ABSORB.get();
        minecraft.f_91073_.m_7785_(x, y, z, sound, SoundSource.PLAYERS, 0.95F, 1.0F, false);
    }

    public static boolean isBackgroundMusicActive(Minecraft minecraft) {
        Music situationalMusic = minecraft.m_91107_();
        // True only when a situational track is chosen and m_91397_ reports that same track as
        // playing.
        return situationalMusic != null && minecraft.m_91397_().m_120187_(situationalMusic);
    }

    private static boolean hasNearbyPlayingJukebox(Minecraft minecraft) {
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return false;
        }

        BlockPos center = minecraft.f_91074_.m_20183_();
        BlockPos minPos = center.m_7918_(-MUSIC_CUT_SEARCH_RADIUS, -2, -MUSIC_CUT_SEARCH_RADIUS);
        BlockPos maxPos = center.m_7918_(MUSIC_CUT_SEARCH_RADIUS, 2, MUSIC_CUT_SEARCH_RADIUS);

        // Returns on the first jukebox whose property is true; in the worst case it reads every
        // position in the box.
        for (BlockPos pos : BlockPos.m_121940_(minPos, maxPos)) {
            BlockState state = minecraft.f_91073_.m_8055_(pos);
            if (!state.m_60713_(Blocks.f_50131_)) {
                continue;
            }

            // Skips states that lack the property before m_61143_ reads it.
            if (!state.m_61138_(JukeboxBlock.f_54254_)) {
                continue;
            }

            if (state.m_61143_(JukeboxBlock.f_54254_)) {
                return true;
            }
        }

        return false;
    }

    private static SoundEvent atmosphericSound(String eventId) {
        // Unknown ids return null, which makes the caller play nothing.
        return switch (eventId) {
            case "stick_crack" -> ForgeSounds.STICK_CRACK.get();
            case "running_behind" -> ForgeSounds.RUNNING_BEHIND.get();
            case "whispers" -> ForgeSounds.WHISPERS.get();
            case "flame_falter" -> ForgeSounds.FLAME_FALTER.get();
            case "cold_breath" -> ForgeSounds.COLD_BREATH.get();
            case "radio_static" -> ForgeSounds.RADIO_STATIC.get();
            case "radio_numbers" -> ForgeSounds.RADIO_NUMBERS.get();
            case "music_cut" -> ForgeSounds.MUSIC_CUT_STINGER.get();
            case "screen_static" -> ForgeSounds.SCREEN_STATIC.get();
            default -> null;
        };
    }

    private static boolean isHeadAtmosphericEvent(String eventId) {
        return "whispers".equals(eventId)
            || "radio_static".equals(eventId)
            || "light_flicker".equals(eventId)
            || "cold_breath".equals(eventId)
            || "radio_numbers".equals(eventId)
            || "music_cut".equals(eventId)
            || "screen_static".equals(eventId);
    }
}
