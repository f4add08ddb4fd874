/*
 * Defines a plain beneficial mob effect with a fixed colour and no custom per-tick behaviour.
 */
package galraria.forgottenfrequency.neoforge.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class WardMobEffectNeoForge extends MobEffect {
    public WardMobEffectNeoForge() {
        super(MobEffectCategory.BENEFICIAL, 0x8ED6A5);
    }
}
