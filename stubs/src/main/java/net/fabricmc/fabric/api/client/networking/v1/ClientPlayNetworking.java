// Stand-in for Fabric API: client-side play networking: receivers of server payloads, and sending payloads to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.level.ServerPlayer;

import standin.Output;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /**
     * Encodes the payload with its registered codec and decodes it on the integrated server, where
     * the receiver runs for the server copy of the local player.
     */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        Output.line("[packet to server] " + received.method_56479().comp_2242() + " " + received);
        for (ServerPlayer player : client.twin.getSingleplayerServer().getPlayers()) {
            if (player.getUUID().equals(client.field_1724.method_5667())) {
                ServerPlayNetworking.receive(class_3222.of(player), received);
            }
        }
    }

    /** Runs the receiver registered for a payload that arrived from the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_310 client, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(client));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
