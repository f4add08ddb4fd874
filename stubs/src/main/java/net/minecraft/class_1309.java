// Stand-in for Minecraft 1.21 (intermediary names): class_1309, LivingEntity, with the Entity members the Fabric code calls, over its Mojang twin; one per entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class class_1309 {
    private static final Map<LivingEntity, class_1309> TWINS = new HashMap<>();

    public final LivingEntity twin;
    /** Set when the velocity changed and must be sent to the client. */
    public boolean field_6037;

    class_1309(LivingEntity twin) {
        this.twin = twin;
    }

    public static synchronized class_1309 of(LivingEntity entity) {
        return TWINS.computeIfAbsent(entity, e -> e instanceof ServerPlayer server ? new class_3222(server)
                : e instanceof LocalPlayer local ? new class_746(local)
                : e instanceof Player player ? new class_1657(player) : new class_1309(e));
    }

    /** The game stopped: the twins of its entities go with them. */
    public static synchronized void forgetAll() {
        TWINS.clear();
    }

    public double method_23317() {
        return twin.getX();
    }

    public double method_23318() {
        return twin.getY();
    }

    public double method_23321() {
        return twin.getZ();
    }

    public float method_36454() {
        return twin.getYRot();
    }

    public class_2338 method_24515() {
        return class_2338.of(twin.blockPosition());
    }

    public double method_5649(double x, double y, double z) {
        return twin.distanceToSqr(x, y, z);
    }

    public class_1937 method_37908() {
        return class_1937.of(twin.level());
    }

    public UUID method_5667() {
        return twin.getUUID();
    }

    public String method_5845() {
        return twin.getUUID().toString();
    }

    public boolean method_5805() {
        return twin.isAlive();
    }

    /**
     * Each call gives a new wrapper over the entity's random, unlike Minecraft, where the entity
     * hands back the same random object every time.
     */
    public class_5819 method_59922() {
        return new class_5819(twin.getRandom());
    }

    public void method_5762(double dx, double dy, double dz) {
        twin.push(dx, dy, dz);
    }

    public boolean method_5643(DamageSource source, float amount) {
        return twin.hurt(source, amount);
    }

    public float method_6032() {
        return twin.getHealth();
    }

    public float method_6063() {
        return twin.getMaxHealth();
    }

    public boolean method_6092(class_1293 effect) {
        return twin.addEffect(effect);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean method_6059(class_6880<class_1291> effect) {
        return twin.hasEffect((Holder) effect);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean method_6016(class_6880<class_1291> effect) {
        return twin.removeEffect((Holder) effect);
    }
}
