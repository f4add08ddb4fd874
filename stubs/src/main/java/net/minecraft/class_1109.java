// Stand-in for Minecraft 1.21 (intermediary names): class_1109, PositionedSoundInstance (Mojang SimpleSoundInstance), making its Mojang twin.
package net.minecraft;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public final class class_1109 {
    private class_1109() {
    }

    /** A sound heard at the listener, as SimpleSoundInstance.forUI(sound, pitch, volume). */
    public static SimpleSoundInstance method_4757(class_3414 sound, float pitch, float volume) {
        return SimpleSoundInstance.forUI(sound, pitch, volume);
    }
}
