// Stand-in for Minecraft 1.21 (intermediary names): class_5819, Random (Mojang RandomSource), over its Mojang twin.
package net.minecraft;

import net.minecraft.util.RandomSource;

public final class class_5819 {
    public final RandomSource twin;

    public class_5819(RandomSource twin) {
        this.twin = twin;
    }

    public int method_43048(int bound) {
        return twin.nextInt(bound);
    }

    public double method_43058() {
        return twin.nextDouble();
    }
}
