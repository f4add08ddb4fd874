// Stand-in for Minecraft 1.21 (intermediary names): class_1291, StatusEffect (Mojang MobEffect), extending its Mojang twin.
package net.minecraft;

import net.minecraft.world.effect.MobEffect;

public class class_1291 extends MobEffect {
    protected class_1291(class_4081 category, int color) {
        super(category.twin, color);
    }
}
