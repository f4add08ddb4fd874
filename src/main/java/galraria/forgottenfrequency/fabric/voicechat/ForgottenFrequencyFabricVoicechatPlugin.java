package galraria.forgottenfrequency.fabric.voicechat;

import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;

/**
 * Fabric seam for the shared voice chat plugin.
 */
public final class ForgottenFrequencyFabricVoicechatPlugin extends FFCommonVoicechatPlugin {
}
