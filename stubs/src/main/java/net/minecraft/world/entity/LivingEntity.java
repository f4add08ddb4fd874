// Stand-in for Minecraft 1.21 (Mojang names): a living entity: health, damage and status effects.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private final float maxHealth;

    protected LivingEntity(Level level, UUID uuid, float maxHealth) {
        super(level, uuid);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(maxHealth, health));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    @Override
    public boolean isAlive() {
        return health > 0.0F;
    }

    /** Takes the damage off the health; nothing happens to a dead entity. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        // No armor, invulnerability or hurt cooldown here, unlike Minecraft.
        setHealth(health - amount);
        return true;
    }

    /** Adds the effect, or replaces the same effect when the new one lasts longer. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.getEffect().value());
        // Only a longer duration replaces; Minecraft also weighs the amplifier when merging.
        if (current != null && current.getDuration() >= instance.getDuration()) {
            return false;
        }
        activeEffects.put(instance.getEffect().value(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect.value()) != null;
    }

    /** One tick of effect time: each effect counts down and is removed when it runs out. */
    public void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext();) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
    }

    // Forge 1.20.1 (SRG names)
    public float m_21223_() {
        return getHealth();
    }

    public float m_21233_() {
        return getMaxHealth();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return addEffect(instance);
    }

    public boolean m_21023_(MobEffect effect) {
        return hasEffect(Holder.direct(effect));
    }

    public boolean m_21195_(MobEffect effect) {
        return removeEffect(Holder.direct(effect));
    }
}
