// Stand-in for NeoForge: sends payloads between the server and the local client.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import standin.Output;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** The player's client handles the payload when it is the local client's player. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        boolean local = client != null && client.player != null && client.player.getUUID().equals(player.getUUID());
        Output.line("[packet to " + player.getScoreboardName() + "] " + payload.type().id() + " " + payload);
        // Handled at once on this thread, not queued on a connection as in NeoForge.
        CustomPacketPayload received = NetworkRegistry.deliver(payload, true, local ? client.player : null, local);
        player.packets.add(received);
    }

    /** The server handles the payload as sent by the local client's player. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        ServerPlayer sender = client.getSingleplayerServer().getPlayers().stream()
                .filter(player -> player.getUUID().equals(client.player.getUUID()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Not connected to a server"));
        Output.line("[packet to server] " + payload.type().id() + " " + payload);
        NetworkRegistry.deliver(payload, false, sender, true);
    }
}
