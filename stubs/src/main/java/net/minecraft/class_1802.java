// Stand-in for Minecraft 1.21 (intermediary names): class_1802, Items, the vanilla items the Fabric code names, in the intermediary item registry.
package net.minecraft;

public final class class_1802 {
    /**
     * A plain item, unlike the game's fire-lighting one.
     */
    public static final class_1792 field_8884 = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("minecraft", "flint_and_steel"), new class_1792(new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }
}
