package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.common.ForgottenFrequencyCommon;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.fabric.command.FabricDebugCommands;
import galraria.forgottenfrequency.fabric.config.FabricConfig;
import galraria.forgottenfrequency.fabric.event.FabricAnomalyRuntime;
import galraria.forgottenfrequency.fabric.loot.FabricLootInjection;
import galraria.forgottenfrequency.fabric.network.FabricPlatformNetworking;
import galraria.forgottenfrequency.fabric.platform.FabricPlatformBootstrap;
import galraria.forgottenfrequency.fabric.registry.FabricCreativeTabs;
import galraria.forgottenfrequency.fabric.registry.FabricDataComponents;
import galraria.forgottenfrequency.fabric.registry.FabricItems;
import galraria.forgottenfrequency.fabric.registry.FabricSounds;
import galraria.forgottenfrequency.fabric.registry.FabricStatusEffects;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric main entrypoint; it runs once while the game loads, in the order the NeoForge and Forge
 * mod classes use.
 */
public final class ForgottenFrequencyFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        FabricConfig.loadAndApply();
        // Data components come first, since the amulet's default charges refer to them.
        FabricDataComponents.bootstrap();
        FabricItems.bootstrap();
        FabricSounds.bootstrap();
        FabricStatusEffects.bootstrap();
        FabricCreativeTabs.bootstrap();
        // Platform services must be set before common init, which registers the payloads through
        // them.
        PlatformServices.initialize(new FabricPlatformBootstrap());
        ForgottenFrequencyCommon.init();
        FabricPlatformNetworking.registerServerReceivers();
        FabricAnomalyRuntime.register();
        FabricLootInjection.register();
        FabricDebugCommands.register();
    }
}
