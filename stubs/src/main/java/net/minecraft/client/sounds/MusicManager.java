// Stand-in for Minecraft 1.21 (Mojang names): the client's background music, playing through the sound manager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.Music;

public class MusicManager {
    private final SoundManager soundManager;
    private SimpleSoundInstance currentMusic;

    public MusicManager(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public void startPlaying(Music music) {
        currentMusic = SimpleSoundInstance.forMusic(music.getEvent());
        soundManager.play(currentMusic);
    }

    public void stopPlaying() {
        if (currentMusic != null) {
            // Stops every instance of this track, where Minecraft stops only this one.
            soundManager.stop(currentMusic.getLocation(), currentMusic.getSource());
            currentMusic = null;
        }
    }

    /** True while that track was started here and has not been stopped. */
    public boolean isPlayingMusic(Music music) {
        return currentMusic != null && soundManager.isActive(currentMusic) && currentMusic.getLocation().equals(music.getEvent().getLocation());
    }

    // Forge 1.20.1 (SRG names)
    public boolean m_120187_(Music music) {
        return isPlayingMusic(music);
    }
}
