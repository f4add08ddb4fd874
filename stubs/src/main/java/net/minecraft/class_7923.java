// Stand-in for Minecraft 1.21 (intermediary names): class_7923, Registries (Mojang BuiltInRegistries), the registries the mod fills.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>("data_component_type");
    public static final class_2378<class_3414> field_41172 = new class_2378<>("sound_event");
    public static final class_2378<class_1291> field_41174 = new class_2378<>("mob_effect");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("creative_mode_tab");

    private class_7923() {
    }
}
