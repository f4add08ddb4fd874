// Stand-in for Minecraft 1.21 (intermediary names): class_1293, StatusEffectInstance (Mojang MobEffectInstance), extending its Mojang twin.
package net.minecraft;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class class_1293 extends MobEffectInstance {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_1293(class_6880<class_1291> effect, int duration) {
        super((Holder<MobEffect>) (Holder) effect, duration);
    }
}
