/*
 * Client handlers for server messages about radio warnings, atmospheric events and protection
 * triggers. Each handler first updates ClientPresentationState, then plays a sound if a level is
 * loaded. Volumes are scaled by client config values and clamped. The music check is also used by
 * the music state reporter.
 */
package galraria.forgottenfrequency.neoforge.client;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class NeoForgeClientNetworkingHandlers {
    /**
     * Horizontal half-width, in blocks, of the jukebox scan. The vertical range is fixed at two
     * blocks above and below the player.
     */
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    private NeoForgeClientNetworkingHandlers() {
    }

    public static void handleStartRadioWarning(int durationTicks, float intensity) {
        // This is read before the warning starts, so a repeated start message updates the state
        // and the audio bridge but does not replay the static sound.
        boolean warningAlreadyActive = ClientPresentationState.warningDurationTicks() > 0;
        ClientPresentationState.startRadioWarning(durationTicks, intensity);
        PlatformServices.audioBridge().playRadioWarning(intensity);

        Minecraft minecraft = Minecraft.getInstance();
        if (warningAlreadyActive || minecraft.level == null || minecraft.player == null) {
            return;
        }

        // Intensity is clamped to 0.35..1.0, then multiplied by the config volume and 1.8, and the
        // result is kept within 0.10..2.0. For example, intensity 0.2 with config volume 0.5 gives
        // 0.35 * 0.5 * 1.8 = 0.315.
        float clampedIntensity = Math.max(0.35F, Math.min(1.0F, intensity));
        float volume = Math.max(0.10F, Math.min(2.0F, clampedIntensity * FFConfigAccess.client().radioStaticVolume * 1.8F));
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(NeoForgeSounds.RADIO_STATIC.get(), 1.0F, volume));
    }

    public static void handleStopRadioWarning() {
        ClientPresentationState.stopRadioWarning();
        PlatformServices.audioBridge().stopRadioWarning();
    }

    public static void handleAtmosphericEvent(String eventId, float eventVolume, float pitch, double x, double y, double z) {
        ClientPresentationState.onAtmosphericEvent(eventId);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }

        // Ids with no mapped sound stop here after updating the presentation state.
        SoundEvent sound = atmosphericSound(eventId);
        if (sound == null) {
            return;
        }

        // A music cut plays only when there is music to cut: situational music must be playing or
        // a nearby jukebox must hold a record. When it plays, both the music and record channels
        // are stopped before the stinger.
        if ("music_cut".equals(eventId)) {
            boolean hasBackgroundMusic = isBackgroundMusicActive(minecraft);
            boolean hasJukebox = hasNearbyPlayingJukebox(minecraft);
            if (!hasBackgroundMusic && !hasJukebox) {
                return;
            }
            minecraft.getSoundManager().stop(null, SoundSource.MUSIC);
            minecraft.getSoundManager().stop(null, SoundSource.RECORDS);
        }

        // For example, 0.8 * 1.5 = 1.2 passes through unchanged, while 0.8 * 3.0 = 2.4 is capped
        // at 2.0.
        float volume = Math.max(0.05F, Math.min(2.0F, eventVolume * FFConfigAccess.client().atmosphericSoundVolume));
        // Head events play as non-positional UI sounds. All other events play at the given
        // coordinates on the players channel.
        if (isHeadAtmosphericEvent(eventId)) {
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
            return;
        }

        minecraft.level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
    }

    public static void handleProtectionTriggered(String source, double x, double y, double z) {
        ClientPresentationState.onProtectionTriggered(source);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }

        // Any source other than amulet, including null, falls back to the ward sound.
        SoundEvent sound = "amulet".equals(source)
            ? NeoForgeSounds.AMULET_TRIGGER.get()
            : NeoForgeSounds.WARD_ABSORB.get();
        minecraft.level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, 0.95F, 1.0F, false);
    }

    /**
     * True only when the game has situational music and the music manager is currently playing
     * that track.
     */
    public static boolean isBackgroundMusicActive(Minecraft minecraft) {
        Music situational = minecraft.getSituationalMusic();
        return situational != null && minecraft.getMusicManager().isPlayingMusic(situational);
    }

    private static boolean hasNearbyPlayingJukebox(Minecraft minecraft) {
        if (minecraft.player == null || minecraft.level == null) {
            return false;
        }

        BlockPos center = minecraft.player.blockPosition();
        BlockPos min = center.offset(-MUSIC_CUT_SEARCH_RADIUS, -2, -MUSIC_CUT_SEARCH_RADIUS);
        BlockPos max = center.offset(MUSIC_CUT_SEARCH_RADIUS, 2, MUSIC_CUT_SEARCH_RADIUS);
        // The scan covers a 33 by 5 by 33 box of 5,445 positions and stops at the first jukebox
        // whose state says it has a record.
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState state = minecraft.level.getBlockState(pos);
            if (state.is(Blocks.JUKEBOX) && state.hasProperty(JukeboxBlock.HAS_RECORD) && state.getValue(JukeboxBlock.HAS_RECORD)) {
                return true;
            }
        }
        return false;
    }

    private static SoundEvent atmosphericSound(String eventId) {
        return switch (eventId) {
            case "whispers" -> NeoForgeSounds.WHISPERS.get();
            case "cold_breath" -> NeoForgeSounds.COLD_BREATH.get();
            case "music_cut" -> NeoForgeSounds.MUSIC_CUT_STINGER.get();
            case "radio_static" -> NeoForgeSounds.RADIO_STATIC.get();
            case "radio_numbers" -> NeoForgeSounds.RADIO_NUMBERS.get();
            case "stick_crack" -> NeoForgeSounds.STICK_CRACK.get();
            case "running_behind" -> NeoForgeSounds.RUNNING_BEHIND.get();
            case "flame_falter" -> NeoForgeSounds.FLAME_FALTER.get();
            case "screen_static" -> NeoForgeSounds.SCREEN_STATIC.get();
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
