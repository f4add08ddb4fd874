// Stand-in for Forge's FML: the list of loaded mods.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Called by the loader (the host) for each mod it loads. */
    public void add(String modId) {
        loaded.add(modId);
    }

    public void clear() {
        loaded.clear();
    }
}
