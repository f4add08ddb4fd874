/*
 * Static access point to the platform's networking, accessory and audio objects. After initialize
 * stores a PlatformBootstrap, each accessor delegates to it. While none is stored, including after
 * initialize(null), each accessor returns a Noop instance, so calls made too early go there
 * instead of throwing.
 */
package galraria.forgottenfrequency.common.platform;

import galraria.forgottenfrequency.common.audio.AudioBridge;
import galraria.forgottenfrequency.common.audio.NoopAudioBridge;
import galraria.forgottenfrequency.common.compat.AccessoryBridge;
import galraria.forgottenfrequency.common.compat.NoopAccessoryBridge;
import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;

public final class PlatformServices {
    /**
     * Read afresh on every accessor call, so replacing the bootstrap takes effect on the next
     * call.
     */
    private static PlatformBootstrap bootstrap;

    private PlatformServices() {
    }

    /**
     * A later call replaces the stored bootstrap, but objects that callers already obtained keep
     * pointing at the old ones.
     */
    public static void initialize(PlatformBootstrap platformBootstrap) {
        bootstrap = platformBootstrap;
    }

    public static PlatformNetworking networking() {
        return bootstrap == null ? NoopNetworking.INSTANCE : bootstrap.networking();
    }

    public static AccessoryBridge accessoryBridge() {
        return bootstrap == null ? NoopAccessoryBridge.INSTANCE : bootstrap.accessoryBridge();
    }

    public static AudioBridge audioBridge() {
        return bootstrap == null ? NoopAudioBridge.INSTANCE : bootstrap.audioBridge();
    }

    /**
     * Every method ignores its arguments and returns, so messages sent before initialization are
     * dropped.
     */
    private enum NoopNetworking implements PlatformNetworking {
        INSTANCE;

        @Override
        public void registerPayloads() {
        }

        @Override
        public void sendStartRadioWarning(Object player, StartRadioWarningS2C payload) {
        }

        @Override
        public void sendStopRadioWarning(Object player, StopRadioWarningS2C payload) {
        }

        @Override
        public void sendAtmosphericEvent(Object player, PlayAtmosphericEventS2C payload) {
        }

        @Override
        public void sendProtectionTriggered(Object player, PlayProtectionTriggeredS2C payload) {
        }
    }
}
