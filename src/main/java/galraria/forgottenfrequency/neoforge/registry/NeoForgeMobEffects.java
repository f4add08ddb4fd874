/*
 * Registers the ward mob effect, whose behaviour is in WardMobEffectNeoForge. register attaches
 * the deferred register to the mod event bus, after which WARD can be resolved.
 */
package galraria.forgottenfrequency.neoforge.registry;

import galraria.forgottenfrequency.neoforge.effect.WardMobEffectNeoForge;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Mob effect registration.
 */
public final class NeoForgeMobEffects {
    private static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister
            .create(Registries.MOB_EFFECT, "forgottenfrequency");

    /**
     * The holder is typed to WardMobEffectNeoForge, so callers get the concrete class without
     * casting.
     */
    public static final DeferredHolder<MobEffect, WardMobEffectNeoForge> WARD = MOB_EFFECTS.register("ward",
            WardMobEffectNeoForge::new);

    private NeoForgeMobEffects() {
    }

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
