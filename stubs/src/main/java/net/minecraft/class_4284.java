// Stand-in for Minecraft 1.21 (intermediary names): class_4284, DataFixTypes, naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.util.datafix.DataFixTypes;

public enum class_4284 {
    field_19212(DataFixTypes.LEVEL);

    public final DataFixTypes twin;

    class_4284(DataFixTypes twin) {
        this.twin = twin;
    }
}
