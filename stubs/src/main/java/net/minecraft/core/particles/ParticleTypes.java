// Stand-in for Minecraft 1.21 (Mojang names): the particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");

    private ParticleTypes() {
    }

    // Forge 1.20.1 (SRG names)
    public static final SimpleParticleType f_123796_ = CLOUD;
    public static final SimpleParticleType f_123759_ = POOF;
}
