// Stand-in for Minecraft 1.21 (intermediary names): class_2378, Registry, extending its Mojang twin.
package net.minecraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class class_2378<T> extends Registry<T> {
    public class_2378(String name) {
        super(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name)));
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return Registry.register(registry, id.twin, value);
    }

    public static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return class_6880.of(Holder.direct(method_10230(registry, id, value)));
    }

    /** The id the entry was registered under, or null when it is not in this registry. */
    public class_2960 method_10221(T value) {
        ResourceLocation id = getKey(value);
        return id == null ? null : new class_2960(id);
    }
}
