// Stand-in for Minecraft 1.21 (Mojang names): the cause of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
