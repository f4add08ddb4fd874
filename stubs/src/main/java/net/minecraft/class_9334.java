// Stand-in for Minecraft 1.21 (intermediary names): class_9334, DataComponentTypes (Mojang DataComponents), the vanilla types the mod's items use.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9302> field_49606 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "written_book_content"),
            class_9331.<class_9302>method_57873().method_57880());

    private class_9334() {
    }
}
