// Stand-in for Minecraft 1.21 (intermediary names): class_1268, Hand (Mojang InteractionHand), naming its Mojang twin's values.
package net.minecraft;

import net.minecraft.world.InteractionHand;

public enum class_1268 {
    field_5808(InteractionHand.MAIN_HAND),
    field_5810(InteractionHand.OFF_HAND);

    public final InteractionHand twin;

    class_1268(InteractionHand twin) {
        this.twin = twin;
    }

    public static class_1268 of(InteractionHand hand) {
        return values()[hand.ordinal()];
    }
}
