// Stand-in for NeoForge: the receiving side of a payload.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The player on the receiving side: the local player on the client, the sender on the server. */
    Player player();

    /** Runs the work on the main thread; client and server share one thread here. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
