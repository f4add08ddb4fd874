// Stand-in for Minecraft 1.21 (intermediary names): class_1142, MusicTracker (Mojang MusicManager), over its Mojang twin.
package net.minecraft;

import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.Music;

public final class class_1142 {
    public final MusicManager twin;

    class_1142(MusicManager twin) {
        this.twin = twin;
    }

    public boolean method_4860(Music music) {
        return twin.isPlayingMusic(music);
    }
}
