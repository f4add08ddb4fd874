// Stand-in for Minecraft 1.21 (intermediary names): class_3222, ServerPlayerEntity (Mojang ServerPlayer), over its Mojang twin.
package net.minecraft;

import net.minecraft.server.level.ServerPlayer;

public class class_3222 extends class_1657 {
    class_3222(ServerPlayer twin) {
        super(twin);
    }

    public static class_3222 of(ServerPlayer player) {
        return (class_3222) class_1309.of(player);
    }

    @Override
    public ServerPlayer twin() {
        return (ServerPlayer) twin;
    }

    public class_3218 method_51469() {
        return class_3218.of(twin().serverLevel());
    }
}
