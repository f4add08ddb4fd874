// Stand-in for Minecraft 1.21 (Mojang names): an active effect with its remaining ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // Unlike Minecraft, an infinite (-1) duration ends here at once.
        return --duration > 0;
    }

    // Forge 1.20.1 (SRG names)
    /** Minecraft 1.20.1 takes the effect itself. */
    public MobEffectInstance(MobEffect effect, int duration) {
        this(Holder.direct(effect), duration);
    }
}
