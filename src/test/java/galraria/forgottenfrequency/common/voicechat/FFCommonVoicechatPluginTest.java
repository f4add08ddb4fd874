/*
 * Registers the plugin's events on a fresh EventRegistration and posts a client connection event
 * twice. A connected client API must end up with exactly the ff_radio volume category, and a
 * disconnected one with none.
 */
package galraria.forgottenfrequency.common.voicechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.events.ClientVoicechatConnectionEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

class FFCommonVoicechatPluginTest {
    @Test
    void connectedClientRegistersTheRadioCategoryAndDisconnectNone() {
        EventRegistration registration = new EventRegistration();
        new FFCommonVoicechatPlugin().registerEvents(registration);

        VoicechatClientApi connected = new VoicechatClientApi();
        registration.post(new ClientVoicechatConnectionEvent(connected, true));
        assertEquals(Set.of("ff_radio"), connected.getVolumeCategories().keySet());

        // A separate API instance keeps the category added on connect out of the disconnect check.
        VoicechatClientApi disconnected = new VoicechatClientApi();
        registration.post(new ClientVoicechatConnectionEvent(disconnected, false));
        assertTrue(disconnected.getVolumeCategories().isEmpty());
    }
}
