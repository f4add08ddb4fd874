// Stand-in for Minecraft 1.21 (Mojang names): access to registries while saving and loading data.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
