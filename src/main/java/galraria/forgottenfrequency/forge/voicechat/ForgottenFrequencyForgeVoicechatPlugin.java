/*
 * Exposes the shared voice-chat plugin to the Forge voice-chat API through its plugin annotation,
 * adding no behaviour of its own.
 */
package galraria.forgottenfrequency.forge.voicechat;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;

import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;

@ForgeVoicechatPlugin
public final class ForgottenFrequencyForgeVoicechatPlugin extends FFCommonVoicechatPlugin {
}
