/*
 * Registers the ward status effect as forgottenfrequency:ward when the class initializes; the
 * empty bootstrap only forces that initialization.
 */
package galraria.forgottenfrequency.fabric.registry;

import galraria.forgottenfrequency.fabric.effect.WardStatusEffectFabric;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class FabricStatusEffects {
    /**
     * Unlike the other registries, this uses method_47985 and keeps the class_6880 it returns
     * instead of the effect object itself.
     */
    public static final class_6880<class_1291> WARD = class_2378.method_47985(
            class_7923.field_41174,
            class_2960.method_60655("forgottenfrequency", "ward"),
            new WardStatusEffectFabric()
    );

    private FabricStatusEffects() {
    }

    public static void bootstrap() {
    }
}
