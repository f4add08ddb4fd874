/*
 * Client event subscriber that advances the presentation state and the music reporter on every
 * client tick. While screen static is active and screen effects are enabled, it also draws a
 * static overlay over the GUI. The overlay is a faint dark tint plus many small grey squares.
 * Their positions, sizes, shades and alphas come from ScreenStaticNoise, seeded by a value based
 * on the current time.
 */
package galraria.forgottenfrequency.neoforge.client;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.common.client.ScreenStaticNoise;
import galraria.forgottenfrequency.common.config.FFConfigAccess;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "forgottenfrequency", value = Dist.CLIENT)
public final class NeoForgeScreenStaticOverlay {
    private NeoForgeScreenStaticOverlay() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        ClientPresentationState.tickClient();
        NeoForgeClientMusicStateReporter.tick();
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

        Minecraft minecraft = Minecraft.getInstance();
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        float intensity = ClientPresentationState.screenStaticIntensity();
        // The seed changes about every 12 ms, so the pattern moves from frame to frame regardless
        // of the tick rate.
        int tickSeed = (int) (System.nanoTime() / 12_000_000L);

        // Packed ARGB with alpha 0x0A, which gives a very faint bluish-black tint.
        int overlay = 0x0A << 24 | 0x08 << 16 | 0x0A << 8 | 0x0D;
        event.getGuiGraphics().fill(0, 0, width, height, overlay);

        // Uses at least 2,700 squares, or one per 400 scaled pixels on larger screens, then scales
        // by 0.55 + 0.75 * intensity. For example, 1920x1080 gives 5,184 squares, and at intensity
        // 1 (a factor of 1.30) that becomes 6,739.
        int budget = Math.max(2_700, width * height / 400);
        budget = (int) (budget * (0.55F + intensity * 0.75F));

        for (int i = 0; i < budget; i++) {
            int x = ScreenStaticNoise.randomCoord(i * 3 + 7, tickSeed, width);
            int y = ScreenStaticNoise.randomCoord(i * 5 + 11, tickSeed, height);
            int cell = ScreenStaticNoise.randomCellSize(i * 13 + 17, tickSeed, 2, 5);
            // Shade and alpha are sampled on a 4-pixel grid, so nearby squares share a tone.
            int shade = ScreenStaticNoise.shadeAt(x >> 2, y >> 2, tickSeed);
            int alpha = ScreenStaticNoise.alphaAt(x >> 2, y >> 2, tickSeed, intensity);
            int color = (alpha << 24) | (shade << 16) | (shade << 8) | shade;
            event.getGuiGraphics().fill(x, y, Math.min(width, x + cell), Math.min(height, y + cell), color);
        }
    }
}
