// Stand-in for Forge's FML: the list of loaded mods.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private Set<String> loaded = Set.of();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Set by the loader with the ids of the mods it found. */
    public void setLoaded(Set<String> modIds) {
        this.loaded = Set.copyOf(modIds);
    }
}
