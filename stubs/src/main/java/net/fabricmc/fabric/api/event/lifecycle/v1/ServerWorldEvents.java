// Stand-in for Fabric API: server world events (a world unloaded as its server stops).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerWorldEvents {
    public static final Event<Unload> UNLOAD = new Event<>(listeners -> (server, world) -> listeners.forEach(l -> l.onWorldUnload(server, world)));

    private ServerWorldEvents() {
    }

    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 world);
    }
}
