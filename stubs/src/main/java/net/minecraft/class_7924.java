// Stand-in for Minecraft 1.21 (intermediary names): class_7924, RegistryKeys (Mojang Registries), the registry keys the mod names.
package net.minecraft;

import net.minecraft.core.registries.Registries;

public final class class_7924 {
    public static final class_5321<class_2378<class_9793>> field_52176 = new class_5321<>(Registries.JUKEBOX_SONG);

    private class_7924() {
    }
}
