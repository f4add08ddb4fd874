// Stand-in for Minecraft 1.21 (intermediary names): class_2960, Identifier (Mojang ResourceLocation), over its Mojang twin.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public final class class_2960 {
    public final ResourceLocation twin;

    public class_2960(ResourceLocation twin) {
        this.twin = twin;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    public String method_12836() {
        return twin.getNamespace();
    }

    public String method_12832() {
        return twin.getPath();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && twin.equals(id.twin);
    }

    @Override
    public int hashCode() {
        return twin.hashCode();
    }

    @Override
    public String toString() {
        return twin.toString();
    }
}
