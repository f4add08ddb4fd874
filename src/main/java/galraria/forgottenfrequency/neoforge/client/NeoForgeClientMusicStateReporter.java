/*
 * Runs on each client tick and tells the server whether background music is playing. It sends on
 * every change and otherwise on every 20th tick.
 */
package galraria.forgottenfrequency.neoforge.client;

import galraria.forgottenfrequency.neoforge.network.NeoForgeNetworking;

import net.minecraft.client.Minecraft;

public final class NeoForgeClientMusicStateReporter {
    private static boolean lastState;
    private static int tickCounter;

    private NeoForgeClientMusicStateReporter() {
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            return;
        }

        boolean active = NeoForgeClientNetworkingHandlers.isBackgroundMusicActive(minecraft);
        tickCounter++;
        // Ticks are counted only while a player and level exist. After a send the counter is 0, so
        // an unchanged state sends again once the counter reaches 20. The stored state starts
        // false, so silence at startup is first reported on the 20th tick.
        if (active == lastState && tickCounter < 20) {
            return;
        }

        tickCounter = 0;
        lastState = active;
        NeoForgeNetworking.sendClientMusicState(active);
    }
}
