// Stand-in for Minecraft 1.21 (intermediary names): class_5321, RegistryKey (Mojang ResourceKey), over its Mojang twin.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class class_5321<T> {
    public final ResourceKey<?> twin;

    public class_5321(ResourceKey<?> twin) {
        this.twin = twin;
    }

    /**
     * A new key each call; the game interns keys, so equal keys are also ==.
     */
    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(ResourceKey.create((ResourceKey<? extends Registry<Object>>) registry.twin, id.twin));
    }

    public class_2960 method_29177() {
        return new class_2960(twin.location());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5321<?> key && twin.equals(key.twin);
    }

    @Override
    public int hashCode() {
        return twin.hashCode();
    }
}
