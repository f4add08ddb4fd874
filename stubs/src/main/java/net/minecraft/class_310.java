// Stand-in for Minecraft 1.21 (intermediary names): class_310, MinecraftClient (Mojang Minecraft), over its Mojang twin; player and world follow the twin's.
package net.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.Music;

public final class class_310 {
    private static class_310 instance;

    public final Minecraft twin;
    public class_746 field_1724;
    public class_638 field_1687;

    private class_310(Minecraft twin) {
        this.twin = twin;
    }

    public static synchronized class_310 method_1551() {
        Minecraft minecraft = Minecraft.getInstance();
        if (instance == null || instance.twin != minecraft) {
            instance = new class_310(minecraft);
        }
        instance.field_1724 = minecraft.player == null ? null : (class_746) class_1309.of(minecraft.player);
        instance.field_1687 = minecraft.level == null ? null : (class_638) class_1937.of(minecraft.level);
        return instance;
    }

    public class_1144 method_1483() {
        return new class_1144(twin.getSoundManager());
    }

    public class_1142 method_1538() {
        return new class_1142(twin.getMusicManager());
    }

    public Music method_1544() {
        return twin.getSituationalMusic();
    }

    /** Runs the task on the client thread, which is the caller's thread here. */
    public void execute(Runnable task) {
        method_1551();
        // Runs at once even off the client thread, whereas the game queues such calls.
        task.run();
    }
}
