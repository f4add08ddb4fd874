/*
 * Fabric implementation of the mod's networking interface. It registers codecs for four
 * server-to-client payloads and one client-to-server payload, passes the client's music-state
 * reports to FabricAnomalyRuntime, and turns the shared platform-neutral S2C records into Fabric
 * payloads sent to a single player. The send methods accept Object so shared code needs no
 * Minecraft types, and they do nothing unless given a server player. registerPayloads has to run
 * before any of these payloads is sent or received.
 */
package galraria.forgottenfrequency.fabric.network;

import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;
import galraria.forgottenfrequency.common.platform.PlatformNetworking;
import galraria.forgottenfrequency.fabric.event.FabricAnomalyRuntime;
import galraria.forgottenfrequency.fabric.network.payload.ClientMusicStatePayload;
import galraria.forgottenfrequency.fabric.network.payload.PlayAtmosphericEventPayload;
import galraria.forgottenfrequency.fabric.network.payload.PlayProtectionTriggeredPayload;
import galraria.forgottenfrequency.fabric.network.payload.StartRadioWarningPayload;
import galraria.forgottenfrequency.fabric.network.payload.StopRadioWarningPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class FabricPlatformNetworking implements PlatformNetworking {
    @Override
    public void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(StartRadioWarningPayload.ID, StartRadioWarningPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StopRadioWarningPayload.ID, StopRadioWarningPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PlayAtmosphericEventPayload.ID, PlayAtmosphericEventPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PlayProtectionTriggeredPayload.ID, PlayProtectionTriggeredPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ClientMusicStatePayload.ID, ClientMusicStatePayload.CODEC);
    }

    public static void registerServerReceivers() {
        // The report is applied on the server thread and passed on keyed by the sender's UUID
        // rather than the player object.
        ServerPlayNetworking.registerGlobalReceiver(ClientMusicStatePayload.ID, (payload, context) -> context.server().execute(() ->
                FabricAnomalyRuntime.updateClientMusicState(context.player().method_5667(), payload.active())));
    }

    @Override
    public void sendStartRadioWarning(Object player, StartRadioWarningS2C payload) {
        // Anything that is not a server player, including null, is ignored without error.
        if (player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, new StartRadioWarningPayload(payload.durationTicks(), payload.intensity()));
        }
    }

    @Override
    public void sendStopRadioWarning(Object player, StopRadioWarningS2C payload) {
        if (player instanceof class_3222 serverPlayer) {
            // The stop payload carries no data, so the same shared instance is sent every time.
            ServerPlayNetworking.send(serverPlayer, StopRadioWarningPayload.INSTANCE);
        }
    }

    @Override
    public void sendAtmosphericEvent(Object player, PlayAtmosphericEventS2C payload) {
        if (player instanceof class_3222 serverPlayer) {
            // Copies the shared record into the Fabric payload field by field, in the order the
            // payload's constructor expects.
            ServerPlayNetworking.send(serverPlayer, new PlayAtmosphericEventPayload(
                    payload.eventId(),
                    payload.volume(),
                    payload.pitch(),
                    payload.x(),
                    payload.y(),
                    payload.z()
            ));
        }
    }

    @Override
    public void sendProtectionTriggered(Object player, PlayProtectionTriggeredS2C payload) {
        if (player instanceof class_3222 serverPlayer) {
            // Copies the protection record the same way, keeping the source string the client uses
            // to choose between the amulet and ward sounds.
            ServerPlayNetworking.send(serverPlayer, new PlayProtectionTriggeredPayload(
                    payload.source(),
                    payload.x(),
                    payload.y(),
                    payload.z()
            ));
        }
    }
}
