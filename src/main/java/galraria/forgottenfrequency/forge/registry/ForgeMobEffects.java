/*
 * Registers the single ward mob effect in a deferred register under the forgottenfrequency
 * namespace. It is built by WardMobEffectForge's no-argument constructor only when register has
 * attached the register to the event bus.
 */
package galraria.forgottenfrequency.forge.registry;

import galraria.forgottenfrequency.forge.effect.WardMobEffectForge;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMobEffects {
    private static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "forgottenfrequency");

    public static final RegistryObject<MobEffect> WARD = MOB_EFFECTS.register("ward", WardMobEffectForge::new);

    private ForgeMobEffects() {
    }

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
