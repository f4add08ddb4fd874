// Stand-in for Fabric Loader: the main entrypoint type (net.fabricmc.api.ModInitializer).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
