// Stand-in for Minecraft 1.21 (intermediary names): class_1267, Difficulty, naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.world.Difficulty;

public enum class_1267 {
    field_5801(Difficulty.PEACEFUL),
    field_5805(Difficulty.EASY),
    field_5802(Difficulty.NORMAL),
    field_5807(Difficulty.HARD);

    public final Difficulty twin;

    class_1267(Difficulty twin) {
        this.twin = twin;
    }
}
