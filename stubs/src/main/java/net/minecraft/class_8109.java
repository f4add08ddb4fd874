// Stand-in for Minecraft 1.21 (intermediary names): class_8109, DamageSources, over its Mojang twin.
package net.minecraft;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;

public final class class_8109 {
    public final DamageSources twin;

    public class_8109(DamageSources twin) {
        this.twin = twin;
    }

    public DamageSource method_48831() {
        return twin.magic();
    }
}
