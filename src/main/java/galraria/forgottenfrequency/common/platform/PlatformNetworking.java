/*
 * Platform-neutral contract for registering payloads and for sending each of the four payload
 * records to one player.
 */
package galraria.forgottenfrequency.common.platform;

import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;

public interface PlatformNetworking {
    void registerPayloads();

    /**
     * The player is an untyped Object, so each implementation must cast it itself; the interface
     * checks nothing about it.
     */
    void sendStartRadioWarning(Object player, StartRadioWarningS2C payload);

    void sendStopRadioWarning(Object player, StopRadioWarningS2C payload);

    void sendAtmosphericEvent(Object player, PlayAtmosphericEventS2C payload);

    void sendProtectionTriggered(Object player, PlayProtectionTriggeredS2C payload);
}
