package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.fabric.config.FabricConfig;
import galraria.forgottenfrequency.fabric.registry.FabricItems;
import galraria.forgottenfrequency.fabric.registry.FabricStatusEffects;
import galraria.forgottenfrequency.host.HostTest;
import galraria.forgottenfrequency.host.Loader;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.core.Holder;

import standin.FabricHost;

/**
 * Runs the mod in the Fabric stand-in host, in a fresh run folder per test.
 */
abstract class FabricHostTest extends HostTest<FabricHost> {
    // The mod reads its settings once per game, and the game here is loaded once per test run:
    // each test's own run folder is read as that game's start would read it.
    static final Loader<FabricHost> FABRIC = new Loader<>(FabricHost::new, "properties",
            host -> FabricConfig.loadAndApply(), host -> FabricConfig.loadAndApply(), () -> stack(FabricItems.RADIO).twin,
            () -> Holder.direct(FabricStatusEffects.WARD.value()));

    /**
     * Every Fabric test shares the one FABRIC loader and the settings reading it sets up.
     */
    FabricHostTest() {
        super(FABRIC);
    }

    /** The overworld, as the mod's Fabric code sees it. */
    class_3218 world() {
        return host.world();
    }

    /** The local player, as the mod's Fabric code sees it. */
    class_3222 serverPlayer() {
        return host.serverPlayer();
    }

    /**
     * Each call builds a new stack, so tests that change charges or counts never share one.
     */
    static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }
}
