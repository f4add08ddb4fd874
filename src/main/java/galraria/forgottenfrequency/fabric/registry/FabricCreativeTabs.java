/*
 * Builds one creative tab listing the five FabricItems entries and registers it as
 * forgottenfrequency:main when bootstrap is called.
 */
package galraria.forgottenfrequency.fabric.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FabricCreativeTabs {
    private static final class_1761 MAIN = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.forgottenfrequency.main"))
            .method_47320(() -> new class_1799(FabricItems.RADIO))
            .method_47317((context, entries) -> {
                entries.method_45421(FabricItems.RADIO);
                entries.method_45421(FabricItems.AMULET);
                entries.method_45421(FabricItems.INCENSE);
                entries.method_45421(FabricItems.FIELD_NOTES);
                entries.method_45421(FabricItems.LOST_BROADCAST_MUSIC_DISC);
            })
            .method_47324();

    private FabricCreativeTabs() {
    }

    public static void bootstrap() {
        // The first call triggers class initialization, which builds MAIN, before the registration
        // runs.
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("forgottenfrequency", "main"), MAIN);
    }
}
