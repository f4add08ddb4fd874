// Stand-in for Minecraft 1.21 (intermediary names): class_3417, SoundEvents, the vanilla sounds the Fabric code plays.
package net.minecraft;

import net.minecraft.sounds.SoundEvents;

/**
 * New objects from each Mojang event's location, not the game's registered sound events.
 */
public final class class_3417 {
    public static final class_3414 field_14932 = class_3414.of(SoundEvents.WOODEN_TRAPDOOR_OPEN);
    public static final class_3414 field_15080 = class_3414.of(SoundEvents.WOODEN_TRAPDOOR_CLOSE);
    public static final class_3414 field_14766 = class_3414.of(SoundEvents.FENCE_GATE_OPEN);
    public static final class_3414 field_14861 = class_3414.of(SoundEvents.FENCE_GATE_CLOSE);
    public static final class_3414 field_14982 = class_3414.of(SoundEvents.CHEST_OPEN);
    public static final class_3414 field_14823 = class_3414.of(SoundEvents.CHEST_CLOSE);
    public static final class_3414 field_17265 = class_3414.of(SoundEvents.BELL_BLOCK);

    private class_3417() {
    }
}
