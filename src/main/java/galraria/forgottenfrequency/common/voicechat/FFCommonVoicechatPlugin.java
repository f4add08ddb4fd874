/*
 * Voice chat plugin that keeps a handle on the client voice chat API and adds a volume category
 * for the mod's radio cues. The handle is set in initialize only when the API is a client API, and
 * it is refreshed on every client connection event. Other code reads it through getClientApi,
 * which returns null until a client API has been seen.
 */
package galraria.forgottenfrequency.common.voicechat;

import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.VolumeCategory;
import de.maxhenkel.voicechat.api.events.ClientVoicechatConnectionEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

public class FFCommonVoicechatPlugin implements VoicechatPlugin {
    public static final String PLUGIN_ID = "forgottenfrequency";
    public static final String RADIO_CATEGORY = "ff_radio";

    /**
     * Volatile so that a handle written in a voice chat callback is visible to readers on other
     * threads.
     */
    private static volatile VoicechatClientApi clientApi;

    @Override
    public String getPluginId() {
        return PLUGIN_ID;
    }

    @Override
    public void initialize(VoicechatApi api) {
        if (api instanceof VoicechatClientApi client) {
            clientApi = client;
        }
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(ClientVoicechatConnectionEvent.class, this::onClientVoiceConnection);
    }

    public static VoicechatClientApi getClientApi() {
        return clientApi;
    }

    /**
     * The handle is updated even on disconnect, but the category is registered only while
     * connected. Any failure during registration is swallowed, so this callback never throws.
     */
    private void onClientVoiceConnection(ClientVoicechatConnectionEvent event) {
        clientApi = event.getVoicechat();
        if (!event.isConnected()) {
            return;
        }

        try {
            VolumeCategory category = clientApi.volumeCategoryBuilder()
                .setId(RADIO_CATEGORY)
                .setName("Forgotten Frequency")
                .setDescription("Volume of anomaly and radio warning cues")
                .build();
            clientApi.registerClientVolumeCategory(category);
        } catch (Exception ignored) {
        }
    }
}
