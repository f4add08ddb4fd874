// Stand-in for Minecraft 1.21 (intermediary names): class_1944, LightType (Mojang LightLayer), naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.world.level.LightLayer;

/**
 * Only BLOCK here; the game's also has SKY.
 */
public enum class_1944 {
    field_9282(LightLayer.BLOCK);

    public final LightLayer twin;

    class_1944(LightLayer twin) {
        this.twin = twin;
    }
}
