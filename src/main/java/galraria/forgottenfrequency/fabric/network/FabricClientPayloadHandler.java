/*
 * Client receivers for the mod's four server-to-client packets: radio warning start and stop,
 * atmospheric events, and protection triggers. Each handler queues its work on the client thread,
 * updates ClientPresentationState, and then plays sounds, skipping the game's own playback when no
 * world is loaded. Volumes scale the packet or base value by the client config and are clamped,
 * and atmospheric events are played either at the listener or at a world position depending on
 * their id. The music_cut event plays only when music or a nearby jukebox is found, and it
 * silences two sound categories first.
 */
package galraria.forgottenfrequency.fabric.network;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.fabric.network.payload.PlayAtmosphericEventPayload;
import galraria.forgottenfrequency.fabric.network.payload.PlayProtectionTriggeredPayload;
import galraria.forgottenfrequency.fabric.network.payload.StartRadioWarningPayload;
import galraria.forgottenfrequency.fabric.network.payload.StopRadioWarningPayload;
import galraria.forgottenfrequency.fabric.registry.FabricSounds;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2387;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class FabricClientPayloadHandler {
    /**
     * Horizontal reach of the jukebox scan; vertically the scan covers only 2 blocks up and down.
     */
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    private FabricClientPayloadHandler() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(StartRadioWarningPayload.ID, FabricClientPayloadHandler::onStartRadioWarning);
        ClientPlayNetworking.registerGlobalReceiver(StopRadioWarningPayload.ID, FabricClientPayloadHandler::onStopRadioWarning);
        ClientPlayNetworking.registerGlobalReceiver(PlayAtmosphericEventPayload.ID, FabricClientPayloadHandler::onAtmosphericEvent);
        ClientPlayNetworking.registerGlobalReceiver(PlayProtectionTriggeredPayload.ID, FabricClientPayloadHandler::onProtectionTriggered);
    }

    private static void onStartRadioWarning(StartRadioWarningPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            // This is read before startRadioWarning replaces the duration, so a start packet that
            // arrives during a running warning refreshes the state without layering another static
            // sound.
            boolean warningAlreadyActive = ClientPresentationState.warningDurationTicks() > 0;
            ClientPresentationState.startRadioWarning(payload.durationTicks(), payload.intensity());
            // The audio bridge is told on every start, including repeated starts and starts while
            // no world is loaded.
            PlatformServices.audioBridge().playRadioWarning(payload.intensity());
            if (!warningAlreadyActive && context.client().field_1724 != null && context.client().field_1687 != null) {
                // Intensity is clamped to the range 0.35 to 1, so even a faint warning is audible.
                float intensity = Math.max(0.35F, Math.min(1.0F, payload.intensity()));
                // Volume is intensity × configured static volume × 1.8, clamped to the range 0.1
                // to 2. For example, intensity 0.2 with config 1.0 gives 0.35 × 1.8 = 0.63, while
                // intensity 0.9 with config 1.5 gives 2.43, which is capped at 2.
                float volume = Math.max(0.1F, Math.min(2.0F, intensity * FFConfigAccess.client().radioStaticVolume * 1.8F));
                context.client().method_1483().method_4873(class_1109.method_4757(FabricSounds.RADIO_STATIC, 1.0F, volume));
            }
        });
    }

    private static void onStopRadioWarning(StopRadioWarningPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            ClientPresentationState.stopRadioWarning();
            PlatformServices.audioBridge().stopRadioWarning();
        });
    }

    private static void onAtmosphericEvent(PlayAtmosphericEventPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            class_310 client = context.client();
            String eventId = payload.eventId();
            // The state is updated before the world check, so the presentation layer still sees
            // events that arrive while no world is loaded.
            ClientPresentationState.onAtmosphericEvent(eventId);
            if (client.field_1687 == null) {
                return;
            }
            class_3414 sound = atmosphericSound(eventId);
            // Ids with no mapped sound, such as light_flicker, stop here after the state update.
            if (sound == null) {
                return;
            }

            if ("music_cut".equals(eventId)) {
                // music_cut only plays when there is something to cut, either background music or
                // a jukebox nearby; otherwise no stinger plays at all.
                boolean hasBackgroundMusic = client.method_1538().method_4860(client.method_1544());
                boolean hasJukebox = hasNearbyPlayingJukebox(client);
                if (!hasBackgroundMusic && !hasJukebox) {
                    return;
                }

                // A null id stops every sound in each of the two categories, not just a single
                // track, before the stinger starts.
                client.method_1483().method_4875(null, class_3419.field_15253);
                client.method_1483().method_4875(null, class_3419.field_15247);
            }

            // Packet volume is scaled by the configured atmospheric volume and clamped to the
            // range 0.05 to 2. For example, 0.8 with config 0.5 gives 0.4, and any product below
            // 0.05 still plays at 0.05.
            float volume = Math.max(0.05F, Math.min(2.0F, payload.volume() * FFConfigAccess.client().atmosphericSoundVolume));
            if (isHeadAtmosphericEvent(eventId)) {
                // Played non-positionally, directly at the listener.
                client.method_1483().method_4873(class_1109.method_4757(sound, payload.pitch(), volume));
            } else {
                // Ids not in the listener list, such as stick_crack and running_behind, play at
                // the packet's coordinates in the world with no distance delay.
                client.field_1687.method_8486(payload.x(), payload.y(), payload.z(), sound, class_3419.field_15248, volume, payload.pitch(), false);
            }
        });
    }

    private static void onProtectionTriggered(PlayProtectionTriggeredPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            ClientPresentationState.onProtectionTriggered(payload.source());
            if (context.client().field_1687 == null) {
                return;
            }
            // Only the exact source "amulet" selects the amulet sound; any other source string
            // plays the ward sound.
            class_3414 sound = "amulet".equals(payload.source())
                    ? FabricSounds.AMULET_TRIGGER
                    : FabricSounds.WARD_ABSORB;
            // Plays at the packet position with a fixed volume of 0.95 and pitch of 1, unaffected
            // by the client volume settings.
            context.client().field_1687.method_8486(payload.x(), payload.y(), payload.z(), sound, class_3419.field_15248, 0.95F, 1.0F, false);
        });
    }

    /**
     * Returns null for ids with no sound, so callers must check the result before playing it.
     */
    private static class_3414 atmosphericSound(String eventId) {
        return switch (eventId) {
            case "screen_static" -> FabricSounds.SCREEN_STATIC;
            case "radio_numbers" -> FabricSounds.RADIO_NUMBERS;
            case "whispers" -> FabricSounds.WHISPERS;
            case "stick_crack" -> FabricSounds.STICK_CRACK;
            case "running_behind" -> FabricSounds.RUNNING_BEHIND;
            case "radio_static" -> FabricSounds.RADIO_STATIC;
            case "flame_falter" -> FabricSounds.FLAME_FALTER;
            case "cold_breath" -> FabricSounds.COLD_BREATH;
            case "music_cut" -> FabricSounds.MUSIC_CUT_STINGER;
            default -> null;
        };
    }

    private static boolean isHeadAtmosphericEvent(String eventId) {
        return "whispers".equals(eventId)
                || "radio_static".equals(eventId)
                || "light_flicker".equals(eventId)
                || "cold_breath".equals(eventId)
                || "radio_numbers".equals(eventId)
                || "music_cut".equals(eventId)
                || "screen_static".equals(eventId);
    }

    private static boolean hasNearbyPlayingJukebox(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return false;
        }
        class_2338 center = client.field_1724.method_24515();
        // The box spans 33 × 5 × 33 = 5445 block positions around the player's block and is
        // scanned each time a music_cut arrives; the first match ends the scan.
        class_2338 min = center.method_10069(-MUSIC_CUT_SEARCH_RADIUS, -2, -MUSIC_CUT_SEARCH_RADIUS);
        class_2338 max = center.method_10069(MUSIC_CUT_SEARCH_RADIUS, 2, MUSIC_CUT_SEARCH_RADIUS);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = client.field_1687.method_8320(pos);
            if (!state.method_27852(class_2246.field_10223)) {
                continue;
            }
            // The property is checked for before it is read, because reading a missing property
            // throws; a true value counts the jukebox.
            if (state.method_28498(class_2387.field_11180) && state.method_11654(class_2387.field_11180)) {
                return true;
            }
        }
        return false;
    }
}
