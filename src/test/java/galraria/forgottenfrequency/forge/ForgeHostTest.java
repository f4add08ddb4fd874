/*
 * Builds the Forge host for the shared host tests. FORGE is one Loader that makes a ForgeHost with
 * the Curios option applied and reloads its configs. It also gives the radio stack and the ward
 * effect from the Forge registries, so each contract subclass runs against the same setup.
 */
package galraria.forgottenfrequency.forge;

import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;
import galraria.forgottenfrequency.host.HostTest;
import galraria.forgottenfrequency.host.Loader;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import standin.ForgeHost;

/**
 * Runs the mod in the Forge stand-in host, in a fresh run folder per test.
 */
abstract class ForgeHostTest extends HostTest<ForgeHost> {
    /**
     * The last two suppliers run only when asked, so the registry objects are read after loading
     * rather than when this class initialises.
     */
    static final Loader<ForgeHost> FORGE = new Loader<>((options, curios) -> new ForgeHost(options.curios(curios)), "toml",
            host -> { }, ForgeHost::reloadConfigs, () -> stack(ForgeItems.RADIO), () -> Holder.direct(ForgeMobEffects.WARD.get()));

    ForgeHostTest() {
        super(FORGE);
    }

    /**
     * RegistryObject.get is called here, so this works only once the mod's registries have been
     * filled.
     */
    static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }
}
