/*
 * Connects the mod's network messages to NeoForge, in both directions. Common code calls the send
 * methods with an untyped player. Each method turns the shared S2C record into its NeoForge
 * payload and sends it to that one player. On the client, the matching handler registered below
 * hands the fields to NeoForgeClientNetworkingHandlers. The reverse path starts with
 * sendClientMusicState on the client, and the server stores the flag in NeoForgeAnomalyRuntime
 * under the sender's UUID. Payload types exist only after NeoForge fires
 * RegisterPayloadHandlersEvent on the mod bus, so nothing can be sent before that.
 */
package galraria.forgottenfrequency.neoforge.network;

import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.neoforge.client.NeoForgeClientNetworkingHandlers;
import galraria.forgottenfrequency.neoforge.event.NeoForgeAnomalyRuntime;
import galraria.forgottenfrequency.neoforge.network.payload.ClientMusicStatePayload;
import galraria.forgottenfrequency.neoforge.network.payload.PlayAtmosphericEventPayload;
import galraria.forgottenfrequency.neoforge.network.payload.PlayProtectionTriggeredPayload;
import galraria.forgottenfrequency.neoforge.network.payload.StartRadioWarningPayload;
import galraria.forgottenfrequency.neoforge.network.payload.StopRadioWarningPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "forgottenfrequency", bus = EventBusSubscriber.Bus.MOD)
public final class NeoForgeNetworking implements PlatformNetworking {

    /**
     * Calling this registers nothing. The payload types are added only when NeoForge fires the
     * event handled by the static overload below.
     */
    @Override
    public void registerPayloads() {
        // Unified registration through @EventBusSubscriber static handlers.
    }

    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // The version string labels this whole set of payloads, and NeoForge compares it between
        // client and server when they negotiate the channel.
        final var registrar = event.registrar("1");

        // Payload handlers are invoked off the main thread. enqueueWork moves each client call
        // onto the game thread, where client state is read and changed. The other client-bound
        // handlers below follow the same pattern.
        registrar.playToClient(
                StartRadioWarningPayload.TYPE,
                StartRadioWarningPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> NeoForgeClientNetworkingHandlers.handleStartRadioWarning(payload.durationTicks(), payload.intensity())));

        registrar.playToClient(
                StopRadioWarningPayload.TYPE,
                StopRadioWarningPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(NeoForgeClientNetworkingHandlers::handleStopRadioWarning));

        registrar.playToClient(
                PlayAtmosphericEventPayload.TYPE,
                PlayAtmosphericEventPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> NeoForgeClientNetworkingHandlers.handleAtmosphericEvent(
                                payload.eventId(),
                                payload.volume(),
                                payload.pitch(),
                                payload.x(),
                                payload.y(),
                                payload.z())));

        registrar.playToClient(
                PlayProtectionTriggeredPayload.TYPE,
                PlayProtectionTriggeredPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(
                        () -> NeoForgeClientNetworkingHandlers.handleProtectionTriggered(payload.source(), payload.x(), payload.y(), payload.z())));

        // This is the only server-bound payload. context.player() is the client that sent it, and
        // the instanceof check skips any sender that is not a ServerPlayer before the flag is
        // stored under that player's UUID.
        registrar.playToServer(
                ClientMusicStatePayload.TYPE,
                ClientMusicStatePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    final Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        NeoForgeAnomalyRuntime.updateClientMusicState(serverPlayer.getUUID(), payload.active());
                    }
                }));
    }

    /**
     * This runs on the client and sends to the server it is connected to. Calling it before
     * registration has run has no payload type to send with.
     */
    public static void sendClientMusicState(final boolean active) {
        PacketDistributor.sendToServer(new ClientMusicStatePayload(active));
    }

    /**
     * The player is typed Object so common code need not name Minecraft classes. A null player or
     * anything other than a ServerPlayer fails the instanceof check, and the message is dropped
     * with no error.
     */
    @Override
    public void sendStartRadioWarning(final Object player, final StartRadioWarningS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new StartRadioWarningPayload(payload.durationTicks(), payload.intensity()));
        }
    }

    @Override
    public void sendStopRadioWarning(final Object player, final StopRadioWarningS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new StopRadioWarningPayload());
        }
    }

    /**
     * The six fields are copied in the same order the payload's codec writes them, so the client
     * receives them in that order.
     */
    @Override
    public void sendAtmosphericEvent(final Object player, final PlayAtmosphericEventS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new PlayAtmosphericEventPayload(
                            payload.eventId(),
                            payload.volume(),
                            payload.pitch(),
                            payload.x(),
                            payload.y(),
                            payload.z()));
        }
    }

    @Override
    public void sendProtectionTriggered(final Object player, final PlayProtectionTriggeredS2C payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new PlayProtectionTriggeredPayload(
                            payload.source(),
                            payload.x(),
                            payload.y(),
                            payload.z()));
        }
    }
}
