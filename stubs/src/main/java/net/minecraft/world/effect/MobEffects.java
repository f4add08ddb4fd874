// Stand-in for Minecraft 1.21 (Mojang names): the vanilla effects the mod applies, registered under their ids.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> POISON = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final Holder<MobEffect> CONFUSION = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final Holder<MobEffect> DARKNESS = register("darkness", MobEffectCategory.HARMFUL, 0x292721);

    private MobEffects() {
    }

    /**
     * Vanilla returns the registry's reference holder, but this stub wraps the effect in a direct
     * holder.
     */
    private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) {
        return Holder.direct(Registry.register(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name),
                new MobEffect(category, color)));
    }

    // Forge 1.20.1 (SRG names)
    public static final MobEffect f_19604_ = CONFUSION.value();
    public static final MobEffect f_19614_ = POISON.value();
    public static final MobEffect f_19613_ = WEAKNESS.value();
    public static final MobEffect f_216964_ = DARKNESS.value();
}
