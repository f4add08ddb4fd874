/*
 * Reports to the server whether background music is playing. It is called once per client tick and
 * sends only when the state changes or after 20 ticks without a send. Because lastState starts
 * false, a client whose music stays off first reports on the 20th call.
 */
package galraria.forgottenfrequency.forge.client;

import galraria.forgottenfrequency.forge.network.ForgeNetworking;

import net.minecraft.client.Minecraft;

public final class ForgeClientMusicStateReporter {
    private static boolean lastState = false;
    private static int tickCounter = 0;

    private ForgeClientMusicStateReporter() {}

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        boolean active = ForgeClientNetworkingHandlers.isBackgroundMusicActive(minecraft);
        tickCounter++;
        // Report on every change, and otherwise at least once every 20 ticks.
        if (active != lastState || tickCounter >= 20) {
            tickCounter = 0;
            lastState = active;
            ForgeNetworking.sendClientMusicState(active);
        }
    }
}
