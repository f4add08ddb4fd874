/*
 * Registers thirteen sound events under the forgottenfrequency namespace from static field
 * initializers. Calling the empty bootstrap forces class initialization and therefore all the
 * registrations, in declaration order.
 */
package galraria.forgottenfrequency.fabric.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class FabricSounds {
    public static final class_3414 RADIO_STATIC = register("radio_static");
    public static final class_3414 WHISPERS = register("whispers");
    public static final class_3414 STICK_CRACK = register("stick_crack");
    public static final class_3414 RUNNING_BEHIND = register("running_behind");
    public static final class_3414 AMULET_TRIGGER = register("amulet_trigger");
    public static final class_3414 WARD_ABSORB = register("ward_absorb");
    public static final class_3414 INCENSE_ACTIVATE = register("incense_activate");
    public static final class_3414 LOST_BROADCAST = register("lost_broadcast");
    public static final class_3414 FLAME_FALTER = register("flame_falter");
    public static final class_3414 COLD_BREATH = register("cold_breath");
    public static final class_3414 RADIO_NUMBERS = register("radio_numbers");
    public static final class_3414 MUSIC_CUT_STINGER = register("music_cut_stinger");
    public static final class_3414 SCREEN_STATIC = register("screen_static");

    private FabricSounds() {
    }

    public static void bootstrap() {
    }

    private static class_3414 register(String id) {
        // One identifier serves both as the registry key and as the argument to
        // class_3414.method_47908. For example, register("whispers") uses
        // forgottenfrequency:whispers for both.
        class_2960 identifier = class_2960.method_60655("forgottenfrequency", id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
