/*
 * String names for the four network messages, one for each payload record and each send method in
 * PlatformNetworking.
 */
package galraria.forgottenfrequency.common.network;

public final class FFNetworkMessages {
    public static final String START_RADIO_WARNING = "start_radio_warning";
    public static final String STOP_RADIO_WARNING = "stop_radio_warning";
    public static final String PLAY_ATMOSPHERIC_EVENT = "play_atmospheric_event";
    public static final String PLAY_PROTECTION_TRIGGERED = "play_protection_triggered";

    private FFNetworkMessages() {
    }
}
