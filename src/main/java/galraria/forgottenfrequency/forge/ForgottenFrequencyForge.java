/*
 * Bootstraps the mod when the loader constructs this class: it registers the item, creative tab,
 * mob effect and sound registries on the mod event bus, then registers separate server and client
 * config specs. The command class goes on the global Forge bus instead, because command
 * registration is a game event rather than a mod-loading one. The shared common initialization
 * runs only after the Forge platform bootstrap has been handed to PlatformServices.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.common.ForgottenFrequencyCommon;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.forge.command.ForgeDebugCommands;
import galraria.forgottenfrequency.forge.config.ForgeConfig;
import galraria.forgottenfrequency.forge.platform.ForgePlatformBootstrap;
import galraria.forgottenfrequency.forge.registry.ForgeCreativeTabs;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;
import galraria.forgottenfrequency.forge.registry.ForgeSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("forgottenfrequency")
public final class ForgottenFrequencyForge {
    public ForgottenFrequencyForge() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ForgeItems.register(modEventBus);
        ForgeCreativeTabs.register(modEventBus);
        ForgeMobEffects.register(modEventBus);
        ForgeSounds.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ForgeConfig.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ForgeConfig.CLIENT_SPEC);
        // Registering the class object subscribes its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(ForgeDebugCommands.class);
        PlatformServices.initialize(new ForgePlatformBootstrap());
        ForgottenFrequencyCommon.init();
    }
}
