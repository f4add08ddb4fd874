// Stand-in for the Simple Voice Chat plugin API (de.maxhenkel.voicechat.api), which no registry serves.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatClientApi;

public record ClientVoicechatConnectionEvent(VoicechatClientApi getVoicechat, boolean isConnected) {
}
