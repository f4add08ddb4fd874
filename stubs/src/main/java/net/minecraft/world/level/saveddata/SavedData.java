// Stand-in for Minecraft 1.21 (Mojang names): data saved with a level under a name.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;

public abstract class SavedData {
    private boolean dirty;

    /** Minecraft 1.21's save; data written for Minecraft 1.20.1 overrides m_7176_ instead. */
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        return m_7176_(tag);
    }

    public void setDirty() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public record Factory<T extends SavedData>(Supplier<T> constructor, BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer,
            DataFixTypes type) {
    }

    // Forge 1.20.1 (SRG names)
    public CompoundTag m_7176_(CompoundTag tag) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither save method");
    }

    public void m_77762_() {
        setDirty();
    }
}
