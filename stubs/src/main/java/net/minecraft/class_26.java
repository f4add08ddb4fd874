// Stand-in for Minecraft 1.21 (intermediary names): class_26, PersistentStateManager (Mojang DimensionDataStorage), over its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.storage.DimensionDataStorage;

public final class class_26 {
    public final DimensionDataStorage twin;

    public class_26(DimensionDataStorage twin) {
        this.twin = twin;
    }

    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String name) {
        return twin.computeIfAbsent(type.twin(), name);
    }
}
