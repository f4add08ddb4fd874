// Stand-in for Minecraft 1.21 (intermediary names): class_3419, SoundCategory (Mojang SoundSource), naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.sounds.SoundSource;

public enum class_3419 {
    field_15253(SoundSource.MUSIC),
    field_15247(SoundSource.RECORDS),
    field_15245(SoundSource.BLOCKS),
    field_15248(SoundSource.PLAYERS);

    public final SoundSource twin;

    class_3419(SoundSource twin) {
        this.twin = twin;
    }
}
