// Stand-in for Minecraft 1.21 (intermediary names): class_7225, RegistryWrapper (Mojang HolderLookup), with its lookup class_7874 over the Mojang Provider.
package net.minecraft;

import net.minecraft.core.HolderLookup;

public interface class_7225 {
    interface class_7874 extends HolderLookup.Provider {
        static class_7874 of(HolderLookup.Provider registries) {
            return registries instanceof class_7874 same ? same : new class_7874() { };
        }
    }
}
