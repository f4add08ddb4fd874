// Stand-in for Minecraft 1.21 (intermediary names): class_1937, World (Mojang Level), over its Mojang twin; one per level.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class class_1937 {
    private static final Map<Level, class_1937> TWINS = new HashMap<>();
    public static final class_5321<class_1937> field_25179 = new class_5321<>(Level.OVERWORLD);

    public final Level twin;
    public final boolean field_9236;
    public final class_5819 field_9229;

    class_1937(Level twin) {
        this.twin = twin;
        this.field_9236 = twin.isClientSide();
        this.field_9229 = new class_5819(twin.random);
    }

    public static synchronized class_1937 of(Level level) {
        return TWINS.computeIfAbsent(level, l -> l instanceof ServerLevel server ? new class_3218(server)
                : l instanceof ClientLevel client ? new class_638(client) : new class_1937(l));
    }

    /** The game stopped: the twins of its levels go with them. */
    public static synchronized void forgetAll() {
        TWINS.clear();
    }

    public class_5321<class_1937> method_27983() {
        // Each call makes a new key wrapper, so == against field_25179 is false even in the
        // overworld, unlike Minecraft, whose registry keys are interned.
        return new class_5321<>(twin.dimension());
    }

    public boolean method_8608() {
        return twin.isClientSide();
    }

    public long method_8510() {
        return twin.getGameTime();
    }

    public class_2680 method_8320(class_2338 pos) {
        // Each call makes a new wrapper, so comparing two results with == fails, unlike Minecraft,
        // whose block states are shared objects.
        return new class_2680(twin.getBlockState(pos));
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return twin.setBlock(pos, state.twin, flags);
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return twin.getBrightness(type.twin, pos);
    }

    public class_1267 method_8407() {
        return class_1267.values()[twin.getDifficulty().ordinal()];
    }

    public boolean method_23886() {
        return twin.isNight();
    }

    public boolean method_8546() {
        return twin.isThundering();
    }

    public class_8109 method_48963() {
        return new class_8109(twin.damageSources());
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        twin.playSound(except == null ? null : except.twin(), pos, sound, category.twin, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        twin.playSound(except == null ? null : except.twin(), x, y, z, sound, category.twin, volume, pitch);
    }

    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        twin.blockEvent(pos, block.twin, type, data);
    }
}
