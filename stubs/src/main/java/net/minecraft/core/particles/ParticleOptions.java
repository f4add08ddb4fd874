// Stand-in for Minecraft 1.21 (Mojang names): a particle that can be sent to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
