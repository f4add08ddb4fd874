/*
 * Forge side of the shared networking interface, built on one SimpleChannel that carries four
 * server-to-client messages and one client-to-server message. The send methods copy fields from
 * common payload records into private message records and address them to a single ServerPlayer.
 * Each handler defers its work to the main thread and drops server-to-client messages that arrive
 * in the other direction. Client-bound messages are routed through DistExecutor to
 * ForgeClientNetworkingHandlers, and the music state goes to ForgeAnomalyRuntime. registerPayloads
 * must run before sendClientMusicState sends anything, and a static flag turns repeat registration
 * into a no-op.
 */
package galraria.forgottenfrequency.forge.network;

import java.util.function.Supplier;

import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.forge.client.ForgeClientNetworkingHandlers;
import galraria.forgottenfrequency.forge.event.ForgeAnomalyRuntime;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ForgeNetworking implements PlatformNetworking {
    /**
     * Both accept predicates compare against this same string, so a client and server that report
     * different versions are refused a connection.
     */
    private static final String PROTOCOL = "1";

    /**
     * The channel is static, so every ForgeNetworking instance shares it and the registrations
     * made on it.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("forgottenfrequency", "main"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version),
            version -> PROTOCOL.equals(version));

    /**
     * Static, so it is shared across instances, and it is set only after all five registrations
     * have completed.
     */
    private static boolean registered;

    @Override
    public void registerPayloads() {
        if (registered) {
            return;
        }

        // Discriminators come from registration order: StartRadioWarning 0, StopRadioWarning 1,
        // PlayAtmosphericEvent 2, PlayProtectionTriggered 3, ClientMusicState 4. Both sides must
        // register in this same order, so inserting a message in the middle shifts every id after
        // it.
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                StartRadioWarningMsg.class,
                StartRadioWarningMsg::encode,
                StartRadioWarningMsg::decode,
                ForgeNetworking::handleStartRadioWarning
        );

        CHANNEL.registerMessage(
                id++,
                StopRadioWarningMsg.class,
                StopRadioWarningMsg::encode,
                StopRadioWarningMsg::decode,
                ForgeNetworking::handleStopRadioWarning
        );

        CHANNEL.registerMessage(
                id++,
                PlayAtmosphericEventMsg.class,
                PlayAtmosphericEventMsg::encode,
                PlayAtmosphericEventMsg::decode,
                ForgeNetworking::handleAtmosphericEvent
        );

        CHANNEL.registerMessage(
                id++,
                PlayProtectionTriggeredMsg.class,
                PlayProtectionTriggeredMsg::encode,
                PlayProtectionTriggeredMsg::decode,
                ForgeNetworking::handleProtectionTriggered
        );

        CHANNEL.registerMessage(
                id++,
                ClientMusicStateMsg.class,
                ClientMusicStateMsg::encode,
                ClientMusicStateMsg::decode,
                ForgeNetworking::handleClientMusicState
        );

        // If a registerMessage call throws before this point, the flag stays false and a later
        // call tries registration again.
        registered = true;
    }

    /**
     * Called on the client side; before registerPayloads has run, the state is silently dropped
     * instead of being sent.
     */
    public static void sendClientMusicState(boolean active) {
        if (!registered) {
            return;
        }
        CHANNEL.sendToServer(new ClientMusicStateMsg(active));
    }

    @Override
    public void sendStartRadioWarning(Object player, StartRadioWarningS2C payload) {
        // The player is typed as Object so common code stays free of platform types. Anything that
        // is not a ServerPlayer, including null, is skipped without error.
        if (player instanceof ServerPlayer serverPlayer) {
            CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new StartRadioWarningMsg(payload.durationTicks(), payload.intensity()));
        }
    }

    @Override
    public void sendStopRadioWarning(Object player, StopRadioWarningS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The payload argument is not read, because the stop message carries no data.
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new StopRadioWarningMsg());
        }
    }

    @Override
    public void sendAtmosphericEvent(Object player, PlayAtmosphericEventS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new PlayAtmosphericEventMsg(
                            payload.eventId(),
                            payload.volume(),
                            payload.pitch(),
                            payload.x(),
                            payload.y(),
                            payload.z()));
        }
    }

    @Override
    public void sendProtectionTriggered(Object player, PlayProtectionTriggeredS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new PlayProtectionTriggeredMsg(payload.source(), payload.x(), payload.y(), payload.z()));
        }
    }

    private static void handleStartRadioWarning(
            StartRadioWarningMsg msg,
            Supplier<NetworkEvent.Context> ctx
    ) {
        // enqueueWork runs the lambda later on the main thread, so the direction check and the
        // client call happen there rather than on the network thread.
        ctx.get().enqueueWork(() -> {
            // Discards a copy of this client-bound message that reaches the server.
            if (ctx.get().getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
                return;
            }

            // The nested supplier means ForgeClientNetworkingHandlers is referenced only when
            // running on the client, so a dedicated server never has to load that class.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ForgeClientNetworkingHandlers.handleStartRadioWarning(msg.durationTicks, msg.intensity));
        });
        // The packet is marked handled straight away, even though the queued work has not run yet.
        ctx.get().setPacketHandled(true);
    }

    private static void handleStopRadioWarning(
            StopRadioWarningMsg msg,
            Supplier<NetworkEvent.Context> ctx
    ) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
                return;
            }

            // This uses a method reference instead of a nested lambda because the stop handler
            // takes no arguments.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ForgeClientNetworkingHandlers::handleStopRadioWarning);
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleAtmosphericEvent(
            PlayAtmosphericEventMsg msg,
            Supplier<NetworkEvent.Context> ctx
    ) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
                return;
            }

            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ForgeClientNetworkingHandlers.handleAtmosphericEvent(
                            msg.eventId,
                            msg.volume,
                            msg.pitch,
                            msg.x,
                            msg.y,
                            msg.z
                    ));
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleProtectionTriggered(
            PlayProtectionTriggeredMsg msg,
            Supplier<NetworkEvent.Context> ctx
    ) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection() != NetworkDirection.PLAY_TO_CLIENT) {
                return;
            }

            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ForgeClientNetworkingHandlers.handleProtectionTriggered(msg.source, msg.x, msg.y, msg.z));
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleClientMusicState(
            ClientMusicStateMsg msg,
            Supplier<NetworkEvent.Context> ctx
    ) {
        ctx.get().enqueueWork(() -> {
            // getSender is null when the message did not come from a player connection, and such
            // messages are ignored.
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                // The runtime receives sender.m_20148_() together with the flag, so the state is
                // tracked per sending player.
                ForgeAnomalyRuntime.updateClientMusicState(sender.m_20148_(), msg.active);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Wire layout is an int then a float (8 bytes). decode must read fields in exactly the order
     * that encode writes them.
     */
    private record StartRadioWarningMsg(int durationTicks, float intensity) {
        static void encode(StartRadioWarningMsg msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.durationTicks);
            buf.writeFloat(msg.intensity);
        }

        static StartRadioWarningMsg decode(FriendlyByteBuf buf) {
            return new StartRadioWarningMsg(buf.readInt(), buf.readFloat());
        }
    }

    /**
     * The record has no fields, so encode writes zero bytes and decode builds a fresh empty
     * record.
     */
    private record StopRadioWarningMsg() {
        static void encode(StopRadioWarningMsg msg, FriendlyByteBuf buf) {
        }

        static StopRadioWarningMsg decode(FriendlyByteBuf buf) {
            return new StopRadioWarningMsg();
        }
    }

    private record PlayAtmosphericEventMsg(String eventId, float volume, float pitch, double x, double y, double z) {
        static void encode(PlayAtmosphericEventMsg msg, FriendlyByteBuf buf) {
            // The id goes out through m_130070_ and is read back by m_130277_ in decode. That pair
            // must stay first, ahead of 2 floats and 3 doubles (32 more bytes).
            buf.m_130070_(msg.eventId);
            buf.writeFloat(msg.volume);
            buf.writeFloat(msg.pitch);
            buf.writeDouble(msg.x);
            buf.writeDouble(msg.y);
            buf.writeDouble(msg.z);
        }

        static PlayAtmosphericEventMsg decode(FriendlyByteBuf buf) {
            return new PlayAtmosphericEventMsg(
                    buf.m_130277_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readDouble());
        }
    }

    private record PlayProtectionTriggeredMsg(String source, double x, double y, double z) {
        static void encode(PlayProtectionTriggeredMsg msg, FriendlyByteBuf buf) {
            // Same layout rule as the atmospheric message: the string first, then three doubles
            // (24 bytes).
            buf.m_130070_(msg.source);
            buf.writeDouble(msg.x);
            buf.writeDouble(msg.y);
            buf.writeDouble(msg.z);
        }

        static PlayProtectionTriggeredMsg decode(FriendlyByteBuf buf) {
            return new PlayProtectionTriggeredMsg(
                    buf.m_130277_(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readDouble());
        }
    }

    /**
     * This is the only client-to-server message, and it carries a single boolean byte.
     */
    private record ClientMusicStateMsg(boolean active) {
        static void encode(ClientMusicStateMsg msg, FriendlyByteBuf buf) {
            buf.writeBoolean(msg.active);
        }

        static ClientMusicStateMsg decode(FriendlyByteBuf buf) {
            return new ClientMusicStateMsg(buf.readBoolean());
        }
    }
}
