// Stand-in for Minecraft 1.21 (Mojang names): a registry keeping each entry under its id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.put(id, value);
        return value;
    }

    private void put(ResourceLocation id, Object value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        @SuppressWarnings("unchecked")
        T entry = (T) value;
        byId.put(id, entry);
        byValue.put(entry, id);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** The id the entry was registered under, or null when it is not in this registry. */
    public ResourceLocation getKey(T value) {
        // Null even for the item registry, where Minecraft answers the default key, air.
        return byValue.get(value);
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    // Forge 1.20.1 (SRG names)
    public ResourceLocation m_7981_(T value) {
        return getKey(value);
    }
}
