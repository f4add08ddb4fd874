// Stand-in for Minecraft 1.21 (intermediary names): class_1799, ItemStack, over its Mojang twin.
package net.minecraft;

import net.minecraft.world.item.ItemStack;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(ItemStack.EMPTY);

    public final ItemStack twin;

    public class_1799(ItemStack twin) {
        this.twin = twin;
    }

    public class_1799(class_1792 item) {
        this(new ItemStack(item));
    }

    public class_1792 method_7909() {
        // Throws ClassCastException for items not made as class_1792, unlike Minecraft, where
        // every item fits this type.
        return (class_1792) twin.getItem();
    }

    public boolean method_7960() {
        return twin.isEmpty();
    }

    public boolean method_31574(class_1792 item) {
        return twin.is(item);
    }

    public void method_7934(int amount) {
        twin.shrink(amount);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return twin.getOrDefault(type.twin, fallback);
    }

    public <T> T method_57379(class_9331<? super T> type, T value) {
        return twin.set(type.twin, value);
    }
}
