/*
 * Builds the NeoForge-side implementations of the shared platform services and hands them out
 * through the PlatformBootstrap accessors. The three service objects are created once per
 * bootstrap instance, and each accessor returns that same object on every call.
 */
package galraria.forgottenfrequency.neoforge.platform;

import galraria.forgottenfrequency.common.audio.AudioBridge;
import galraria.forgottenfrequency.common.audio.SvcClientAudioBridge;
import galraria.forgottenfrequency.common.compat.AccessoryBridge;
import galraria.forgottenfrequency.common.platform.PlatformBootstrap;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.neoforge.network.NeoForgeNetworking;

public final class NeoForgePlatformBootstrap implements PlatformBootstrap {
    /**
     * Networking is NeoForge-specific, audio uses the shared SVC client bridge, and accessory
     * lookup goes through Curios.
     */
    private final PlatformNetworking networking = new NeoForgeNetworking();
    private final AudioBridge audioBridge = new SvcClientAudioBridge();
    private final AccessoryBridge accessoryBridge = new NeoForgeCuriosAccessoryBridge();

    @Override
    public PlatformNetworking networking() {
        return networking;
    }

    @Override
    public AccessoryBridge accessoryBridge() {
        return accessoryBridge;
    }

    @Override
    public AudioBridge audioBridge() {
        return audioBridge;
    }
}
