// Stand-in for Minecraft 1.21 (intermediary names): class_2168, ServerCommandSource (Mojang CommandSourceStack), over its Mojang twin.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;

public final class class_2168 {
    public final CommandSourceStack twin;

    public class_2168(CommandSourceStack twin) {
        this.twin = twin;
    }

    public boolean method_9259(int level) {
        return twin.hasPermission(level);
    }

    /** The source's server world, typed as its supertype as the Mojang twin's getLevel is (see there). */
    public class_1937 method_9225() {
        return class_1937.of(twin.getLevel());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        twin.sendSuccess(feedback::get, broadcastToOps);
    }

    public void method_9213(class_2561 message) {
        twin.sendFailure(message);
    }
}
