/*
 * NeoForge entry point that sets up the mod when the loader constructs it. It attaches the data
 * component, item, creative tab, mob effect and sound registries to the mod event bus. It then
 * registers the server and client config specs and subscribes the debug commands on the game event
 * bus. Only after all that does it install the platform bootstrap and run the shared common init.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.common.ForgottenFrequencyCommon;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.neoforge.command.NeoForgeDebugCommands;
import galraria.forgottenfrequency.neoforge.config.NeoForgeConfig;
import galraria.forgottenfrequency.neoforge.platform.NeoForgePlatformBootstrap;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeCreativeTabs;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeDataComponents;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeMobEffects;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod("forgottenfrequency")
public final class ForgottenFrequencyNeoForge {
    public ForgottenFrequencyNeoForge(IEventBus eventBus, ModContainer modContainer) {
        NeoForgeDataComponents.register(eventBus);
        NeoForgeItems.register(eventBus);
        NeoForgeCreativeTabs.register(eventBus);
        NeoForgeMobEffects.register(eventBus);
        NeoForgeSounds.register(eventBus);
        modContainer.registerConfig(ModConfig.Type.SERVER, NeoForgeConfig.SERVER_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, NeoForgeConfig.CLIENT_SPEC);
        NeoForge.EVENT_BUS.register(NeoForgeDebugCommands.class);
        // This runs before the common init, so anything that init reads through PlatformServices
        // is already bound.
        PlatformServices.initialize(new NeoForgePlatformBootstrap());
        ForgottenFrequencyCommon.init();
    }
}
