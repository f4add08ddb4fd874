// Stand-in for Minecraft 1.21 (intermediary names): class_3218, ServerWorld (Mojang ServerLevel), over its Mojang twin.
package net.minecraft;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class class_3218 extends class_1937 {
    public final ServerLevel twin;

    class_3218(ServerLevel twin) {
        super(twin);
        this.twin = twin;
    }

    public static class_3218 of(ServerLevel level) {
        return (class_3218) class_1937.of(level);
    }

    /**
     * Gives an unmodifiable snapshot, while the game returns its live player list.
     */
    public List<class_3222> method_18456() {
        return twin.players().stream().map(class_3222::of).toList();
    }

    public int method_14199(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return twin.sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
    }

    public class_26 method_17983() {
        return new class_26(twin.getDataStorage());
    }
}
