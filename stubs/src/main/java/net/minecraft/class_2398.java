// Stand-in for Minecraft 1.21 (intermediary names): class_2398, ParticleTypes, the particles the Fabric code sends.
package net.minecraft;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;

public final class class_2398 {
    public static final SimpleParticleType field_11204 = ParticleTypes.CLOUD;
    public static final SimpleParticleType field_11203 = ParticleTypes.POOF;

    private class_2398() {
    }
}
