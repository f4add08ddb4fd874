// Stand-in for Fabric API: server tick events (the end of each world tick).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

public final class ServerTickEvents {
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(listeners -> world -> listeners.forEach(l -> l.onEndTick(world)));

    private ServerTickEvents() {
    }

    public interface EndWorldTick {
        void onEndTick(class_3218 world);
    }
}
