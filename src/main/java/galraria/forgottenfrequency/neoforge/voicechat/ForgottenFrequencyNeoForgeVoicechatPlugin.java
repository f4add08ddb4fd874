package galraria.forgottenfrequency.neoforge.voicechat;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;

import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;

/**
 * Marks the shared common voice chat plugin for discovery on NeoForge; it adds no behavior of its
 * own.
 */
@ForgeVoicechatPlugin
public final class ForgottenFrequencyNeoForgeVoicechatPlugin extends FFCommonVoicechatPlugin {
}
