package galraria.forgottenfrequency.fabric;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.fabric.network.FabricClientMusicStateReporter;
import galraria.forgottenfrequency.fabric.network.FabricClientPayloadHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Fabric client entrypoint: the payload handlers, and on every client tick what the NeoForge and
 * Forge client ticks do.
 */
public final class ForgottenFrequencyFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FabricClientPayloadHandler.register();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientPresentationState.tickClient();
            FabricClientMusicStateReporter.tick(client);
        });
    }
}
