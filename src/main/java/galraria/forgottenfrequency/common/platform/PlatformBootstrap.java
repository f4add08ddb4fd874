/*
 * Supplies the per-platform networking, accessory and audio objects; PlatformServices.initialize
 * stores one, and each accessor delegates here.
 */
package galraria.forgottenfrequency.common.platform;

import galraria.forgottenfrequency.common.audio.AudioBridge;
import galraria.forgottenfrequency.common.compat.AccessoryBridge;

public interface PlatformBootstrap {
    PlatformNetworking networking();

    AccessoryBridge accessoryBridge();

    AudioBridge audioBridge();
}
