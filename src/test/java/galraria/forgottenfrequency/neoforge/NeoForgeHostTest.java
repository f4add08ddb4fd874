/*
 * Builds the Loader that every NeoForge test class shares. Hosts are made with Curios on or off,
 * configs are TOML, nothing runs after start, reloads go through the host, and the radio and ward
 * come from the NeoForge registries.
 */
package galraria.forgottenfrequency.neoforge;

import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeMobEffects;
import galraria.forgottenfrequency.host.HostTest;
import galraria.forgottenfrequency.host.Loader;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;

import standin.NeoForgeHost;

/**
 * Runs the mod in the NeoForge stand-in host, in a fresh run folder per test.
 */
abstract class NeoForgeHostTest extends HostTest<NeoForgeHost> {
    /**
     * The radio and ward suppliers are lambdas, so registry lookups wait until a test asks for
     * them after start.
     */
    static final Loader<NeoForgeHost> NEOFORGE = new Loader<>((options, curios) -> new NeoForgeHost(options.curios(curios)), "toml",
            host -> { }, NeoForgeHost::reloadConfigs, () -> stack(NeoForgeItems.RADIO), () -> NeoForgeMobEffects.WARD);

    NeoForgeHostTest() {
        super(NEOFORGE);
    }

    /**
     * Resolves the deferred item at call time, so call it only once the host has registered items.
     */
    static ItemStack stack(DeferredItem<Item> item) {
        return new ItemStack(item.get());
    }
}
