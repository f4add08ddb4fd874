// Stand-in for Minecraft 1.21 (intermediary names): class_2487, NbtCompound (Mojang CompoundTag), over its Mojang twin.
package net.minecraft;

import net.minecraft.nbt.CompoundTag;

/**
 * Holds no tags itself, unlike the game's class; each call passes to twin.
 */
public final class class_2487 {
    public final CompoundTag twin;

    public class_2487(CompoundTag twin) {
        this.twin = twin;
    }

    public boolean method_10545(String key) {
        return twin.contains(key);
    }

    public double method_10574(String key) {
        return twin.getDouble(key);
    }

    public long method_10537(String key) {
        return twin.getLong(key);
    }

    public boolean method_10577(String key) {
        return twin.getBoolean(key);
    }

    public String method_10558(String key) {
        return twin.getString(key);
    }

    public void method_10549(String key, double value) {
        twin.putDouble(key, value);
    }

    public void method_10544(String key, long value) {
        twin.putLong(key, value);
    }

    public void method_10556(String key, boolean value) {
        twin.putBoolean(key, value);
    }

    public void method_10582(String key, String value) {
        twin.putString(key, value);
    }
}
