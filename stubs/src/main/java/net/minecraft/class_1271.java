// Stand-in for Minecraft 1.21 (intermediary names): class_1271, TypedActionResult (Mojang InteractionResultHolder), over its Mojang twin.
package net.minecraft;

import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;

public final class class_1271<T> {
    public final InteractionResultHolder<ItemStack> twin;

    class_1271(InteractionResultHolder<ItemStack> twin) {
        this.twin = twin;
    }

    public static <T> class_1271<T> method_22430(T value) {
        // Casts the value to class_1799, so only item stacks work here, unlike Minecraft, where
        // any value can be held.
        return new class_1271<>(InteractionResultHolder.pass(((class_1799) value).twin));
    }

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(InteractionResultHolder.sidedSuccess(((class_1799) value).twin, swingHand));
    }
}
