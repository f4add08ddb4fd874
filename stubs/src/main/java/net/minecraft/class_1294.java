// Stand-in for Minecraft 1.21 (intermediary names): class_1294, StatusEffects (Mojang MobEffects), the vanilla effects the mod applies.
package net.minecraft;

import net.minecraft.world.effect.MobEffects;

public final class class_1294 {
    public static final class_6880<class_1291> field_5899 = class_6880.of(MobEffects.POISON);
    public static final class_6880<class_1291> field_5911 = class_6880.of(MobEffects.WEAKNESS);
    public static final class_6880<class_1291> field_5916 = class_6880.of(MobEffects.CONFUSION);
    public static final class_6880<class_1291> field_38092 = class_6880.of(MobEffects.DARKNESS);

    private class_1294() {
    }
}
