// Stand-in for Minecraft 1.21 (intermediary names): class_4081, StatusEffectCategory (Mojang MobEffectCategory), naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.world.effect.MobEffectCategory;

public enum class_4081 {
    field_18271(MobEffectCategory.BENEFICIAL);

    public final MobEffectCategory twin;

    class_4081(MobEffectCategory twin) {
        this.twin = twin;
    }
}
