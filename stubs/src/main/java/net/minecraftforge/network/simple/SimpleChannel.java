// Stand-in for Forge's network API: a channel of indexed messages, encoded and decoded by the mod's own codec.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Output;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<M> message = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, message);
        byType.put(messageType, message);
    }

    /** The target's client handles the message when it is the local client's player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = target.player();
        Minecraft client = Minecraft.getInstance();
        boolean local = client != null && client.player != null && client.player.getUUID().equals(player.getUUID());
        Output.line("[packet to " + player.getScoreboardName() + "] " + name + " " + message);
        // Unlike Forge, nothing crosses a connection: the message is encoded and decoded at once,
        // and its handler runs on this thread only when the target is the local player, while the
        // decoded copy is added to the player's packets list either way.
        player.packets.add(deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, local));
    }

    /** The server handles the message as sent by the local client's player. */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.getInstance();
        ServerPlayer sender = client.getSingleplayerServer().getPlayers().stream()
                .filter(player -> player.getUUID().equals(client.player.getUUID()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Not connected to a server"));
        Output.line("[packet to server] " + name + " " + message);
        // Reaches only the integrated server's copy of the local player, unlike Forge, which sends
        // over the client's connection to whatever server it joined.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender, true);
    }

    /** Encodes the message with its index, decodes it on the other side and, when handled there, runs its handler. */
    @SuppressWarnings("unchecked")
    private <M> Object deliver(M message, NetworkDirection direction, ServerPlayer sender, boolean handled) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(sent.index());
        sent.encoder().accept(message, buffer);

        Message<Object> received = (Message<Object>) byIndex.get((int) buffer.readUnsignedByte());
        Object decoded = received.decoder().apply(buffer);
        if (handled) {
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            received.handler().accept(decoded, () -> context);
        }
        return decoded;
    }
}
