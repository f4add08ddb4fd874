// Stand-in for NeoForge: the registered payloads; it carries a payload across the single-player connection.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, boolean toClient, String version) {
        if (PAYLOADS.containsKey(type.id())) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, toClient, version));
    }

    public static boolean isRegistered(ResourceLocation id, boolean toClient) {
        Registration<?> registration = PAYLOADS.get(id);
        return registration != null && registration.toClient == toClient;
    }

    /**
     * Encodes the payload with its codec into a buffer, decodes it on the other side and runs the
     * handler there with the receiving player; answers the decoded payload.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> T deliver(T payload, boolean toClient, Player receiver, boolean handle) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toClient != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent "
                    + (toClient ? "to clients" : "to the server"));
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        registration.codec.encode(buffer, payload);
        T decoded = registration.codec.decode(buffer);
        if (buffer.isReadable()) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
        }
        if (handle) {
            registration.handler.handle(decoded, new IPayloadContext() {
                @Override
                public Player player() {
                    return receiver;
                }

                @Override
                public CompletableFuture<Void> enqueueWork(Runnable work) {
                    // The work runs at once, before the handler returns, where NeoForge schedules
                    // it on the main thread.
                    work.run();
                    return CompletableFuture.completedFuture(null);
                }
            });
        }
        return decoded;
    }

    /**
     * The version is stored but never compared, whereas NeoForge checks payload versions against
     * the other side when a connection is set up.
     */
    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
            boolean toClient, String version) {
    }
}
