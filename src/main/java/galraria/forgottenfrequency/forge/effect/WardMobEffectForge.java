/*
 * Defines a beneficial status effect with a fixed display colour and no behaviour of its own.
 */
package galraria.forgottenfrequency.forge.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class WardMobEffectForge extends MobEffect {
    public WardMobEffectForge() {
        super(MobEffectCategory.BENEFICIAL, 0x8ED6A5);
    }
}
