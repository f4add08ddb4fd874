// Stand-in for NeoForge (FML): a config specification the loader fills from its file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Takes the values from the TOML file, or the defaults when it is missing. */
    void load(Path file);
}
