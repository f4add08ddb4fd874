/*
 * Registers the integer data component amulet_charges under the forgottenfrequency namespace from
 * a static field initializer.
 */
package galraria.forgottenfrequency.fabric.registry;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class FabricDataComponents {
    public static final class_9331<Integer> AMULET_CHARGES = register(
            "amulet_charges",
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_48550)
                    .method_57880()
    );

    private FabricDataComponents() {
    }

    /**
     * Has no body; calling it only forces class initialization, which runs the AMULET_CHARGES
     * registration.
     */
    public static void bootstrap() {
    }

    private static <T> class_9331<T> register(String id, class_9331<T> type) {
        return class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("forgottenfrequency", id),
                type);
    }
}
