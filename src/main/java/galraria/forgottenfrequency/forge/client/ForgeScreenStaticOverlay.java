/*
 * Drives per-tick client state and paints screen static over the HUD. At the end of each client
 * tick it advances ClientPresentationState and the music state reporter. After the GUI renders,
 * while static ticks remain and screen effects are enabled, it draws a faint full-screen fill. It
 * then draws many small grey squares whose positions, sizes, shades and alphas come from
 * ScreenStaticNoise, seeded by a time value.
 */
package galraria.forgottenfrequency.forge.client;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.common.client.ScreenStaticNoise;
import galraria.forgottenfrequency.common.config.FFConfigAccess;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "forgottenfrequency", value = Dist.CLIENT)
public final class ForgeScreenStaticOverlay {
    private ForgeScreenStaticOverlay() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        ClientPresentationState.tickClient();
        ForgeClientMusicStateReporter.tick();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!FFConfigAccess.client().screenEffectsEnabled) {
            return;
        }

        int ticks = ClientPresentationState.screenStaticTicks();
        if (ticks <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();
        float intensity = ClientPresentationState.screenStaticIntensity();
        // Changes every 12 ms of wall time, so the pattern reshuffles at that rate rather than
        // once per frame or per game tick.
        int tickSeed = (int) (System.nanoTime() / 12_000_000L);

        event.getGuiGraphics().m_280509_(0, 0, width, height, 0x0A080A0D);

        // For example, 960 by 540 gives 1296, which is raised to the 2700 floor; at intensity 1.0
        // the factor of 1.3 makes 3510 squares.
        int noisePoints = Math.max(2700, (width * height) / 400);
        noisePoints = (int) (noisePoints * (0.55F + intensity * 0.75F));
        for (int i = 0; i < noisePoints; i++) {
            int x = ScreenStaticNoise.randomCoord(i * 3 + 7, tickSeed, width);
            int y = ScreenStaticNoise.randomCoord(i * 5 + 11, tickSeed, height);
            int cell = ScreenStaticNoise.randomCellSize(i * 13 + 17, tickSeed, 2, 5);

            // Sampling at x >> 2 and y >> 2 gives every point in the same 4-by-4 pixel block the
            // same shade and alpha inputs.
            int shade = ScreenStaticNoise.shadeAt(x >> 2, y >> 2, tickSeed);
            int alpha = ScreenStaticNoise.alphaAt(x >> 2, y >> 2, tickSeed, intensity);
            int color = (alpha << 24) | (shade << 16) | (shade << 8) | shade;
            // Clamped so squares near the right or bottom edge stop at the screen border.
            event.getGuiGraphics().m_280509_(x, y, Math.min(width, x + cell), Math.min(height, y + cell), color);
        }
    }
}
