// Stand-in for Fabric Loader: the loader's view of the game folder and the loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Set;

public final class FabricLoader {
    private static FabricLoader instance = new FabricLoader(Path.of("."), Set.of());

    private final Path gameDir;
    private final Set<String> mods;

    public FabricLoader(Path gameDir, Set<String> mods) {
        this.gameDir = gameDir;
        this.mods = mods;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    /** Set by the launcher before it calls the entrypoints. */
    public static void setInstance(FabricLoader loader) {
        instance = loader;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }
}
