/*
 * Hands the Fabric networking, accessory and audio bridges to common code through the
 * PlatformBootstrap interface. Each bridge is created once with the bootstrap object and kept in a
 * final field. Every accessor call therefore returns that same instance.
 */
package galraria.forgottenfrequency.fabric.platform;

import galraria.forgottenfrequency.common.audio.AudioBridge;
import galraria.forgottenfrequency.common.audio.SvcClientAudioBridge;
import galraria.forgottenfrequency.common.compat.AccessoryBridge;
import galraria.forgottenfrequency.common.platform.PlatformBootstrap;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.fabric.network.FabricPlatformNetworking;

public final class FabricPlatformBootstrap implements PlatformBootstrap {
    private final PlatformNetworking networking = new FabricPlatformNetworking();
    private final AudioBridge audioBridge = new SvcClientAudioBridge();
    /**
     * Created eagerly, but it touches Trinkets only when findEquippedAmulet runs and finds the mod
     * loaded.
     */
    private final AccessoryBridge accessoryBridge = new FabricTrinketsAccessoryBridge();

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
