/*
 * Provides common code with its Forge-side networking, Curios accessory lookup and
 * SvcClientAudioBridge audio. Each is created once per bootstrap instance and returned unchanged
 * by its getter.
 */
package galraria.forgottenfrequency.forge.platform;

import galraria.forgottenfrequency.common.audio.AudioBridge;
import galraria.forgottenfrequency.common.audio.SvcClientAudioBridge;
import galraria.forgottenfrequency.common.compat.AccessoryBridge;
import galraria.forgottenfrequency.common.platform.PlatformBootstrap;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.forge.network.ForgeNetworking;

public final class ForgePlatformBootstrap implements PlatformBootstrap {
    /**
     * Each bootstrap makes its own ForgeNetworking, but all of them share that class's static
     * channel and registration flag.
     */
    private final PlatformNetworking networking = new ForgeNetworking();
    private final AudioBridge audioBridge = new SvcClientAudioBridge();
    private final AccessoryBridge accessoryBridge = new ForgeCuriosAccessoryBridge();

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
