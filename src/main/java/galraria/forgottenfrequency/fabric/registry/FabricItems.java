/*
 * Creates and registers the mod's five items under the forgottenfrequency namespace, each from a
 * static field initializer. Calling the empty bootstrap forces class initialization, so all five
 * register in declaration order. AMULET reads FabricDataComponents.AMULET_CHARGES, which
 * initializes that class and registers the component first if that has not happened yet.
 */
package galraria.forgottenfrequency.fabric.registry;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.fabric.item.AmuletItemFabric;
import galraria.forgottenfrequency.fabric.item.GuideBookItemFabric;
import galraria.forgottenfrequency.fabric.item.IncenseItemFabric;
import galraria.forgottenfrequency.fabric.item.RadioItemFabric;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9793;

public final class FabricItems {
    /**
     * Declared before LOST_BROADCAST_MUSIC_DISC so it is already set when that item's settings
     * read it. It names the entry only by key.
     */
    private static final class_5321<class_9793> LOST_BROADCAST_SONG_KEY = class_5321.method_29179(
            class_7924.field_52176,
            class_2960.method_60655("forgottenfrequency", "lost_broadcast")
    );

    public static final class_1792 RADIO = register("radio", new RadioItemFabric(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8903)));

    public static final class_1792 AMULET = register("amulet", new AmuletItemFabric(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8907)
            .method_57349(FabricDataComponents.AMULET_CHARGES, FFItemRules.DEFAULT_AMULET_CHARGES)));

    public static final class_1792 INCENSE = register("incense", new IncenseItemFabric(new class_1792.class_1793()
            .method_7889(1)));

    public static final class_1792 FIELD_NOTES = register("field_notes", new GuideBookItemFabric(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8907)
            .method_57349(class_9334.field_49606, GuideBookItemFabric.defaultBookContent())));

    public static final class_1792 LOST_BROADCAST_MUSIC_DISC = register("lost_broadcast_music_disc", new class_1792(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8903)
            .method_60745(LOST_BROADCAST_SONG_KEY)));

    private FabricItems() {
    }

    public static void bootstrap() {
    }

    private static class_1792 register(String path, class_1792 item) {
        // Returns the registered item so each field holds the registry's result.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("forgottenfrequency", path), item);
    }
}
