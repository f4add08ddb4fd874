/*
 * Client tick hook that tells the server whether background music is playing. It sends at once
 * when that state changes and otherwise repeats the last state about every 20 ticks.
 */
package galraria.forgottenfrequency.fabric.network;

import galraria.forgottenfrequency.fabric.network.payload.ClientMusicStatePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public final class FabricClientMusicStateReporter {
    /**
     * This state is shared across worlds and never reset. It starts false, so a client that never
     * has music sends nothing until the 20th tick.
     */
    private static boolean lastState;
    private static int tickCounter;

    private FabricClientMusicStateReporter() {
    }

    public static void tick(class_310 client) {
        // While no player or world is loaded, the counter does not advance.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        boolean active = client.method_1538().method_4860(client.method_1544());
        tickCounter++;
        // For example, music starting on tick 7 is sent immediately and resets the counter, and
        // with no further change the next send comes on the 20th call after that.
        if (active == lastState && tickCounter < 20) {
            return;
        }
        tickCounter = 0;
        lastState = active;
        ClientPlayNetworking.send(new ClientMusicStatePayload(active));
    }
}
