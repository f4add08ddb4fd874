// Stand-in for Minecraft 1.21 (intermediary names): class_18, PersistentState (Mojang SavedData), extending its Mojang twin; the game's save calls reach method_75.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public abstract class class_18 extends SavedData {
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup);

    public void method_80() {
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        return method_75(new class_2487(tag), class_7225.class_7874.of(registries)).twin;
    }

    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer,
            class_4284 type) {
        SavedData.Factory<T> twin() {
            return new SavedData.Factory<>(constructor, (tag, registries) -> deserializer.apply(new class_2487(tag),
                    class_7225.class_7874.of(registries)), type.twin);
        }
    }
}
