// Stand-in for Minecraft 1.21 (Mojang names): a tag, here holding the set of its members.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members;

    public TagKey(ResourceLocation location, Set<T> members) {
        this.location = location;
        this.members = members;
    }

    public ResourceLocation location() {
        return location;
    }

    /**
     * Real TagKey holds no members; Minecraft reads membership from loaded tag data.
     */
    public boolean contains(T value) {
        return members.contains(value);
    }
}
