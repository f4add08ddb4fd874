/*
 * Holds the mod's identifier and display name, plus a common setup entry point that bootstraps the
 * registries first and then registers network payloads through the platform services.
 */
package galraria.forgottenfrequency.common;

import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.common.registry.FFCommonRegistries;

public final class ForgottenFrequencyCommon {
    public static final String MOD_ID = "forgottenfrequency";
    public static final String MOD_NAME = "Forgotten Frequency";

    private ForgottenFrequencyCommon() {
    }

    public static void init() {
        FFCommonRegistries.bootstrap();
        PlatformServices.networking().registerPayloads();
    }
}
