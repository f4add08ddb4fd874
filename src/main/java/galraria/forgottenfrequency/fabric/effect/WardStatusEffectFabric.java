/*
 * Defines the status effect that the protection code and incense item apply, check and remove,
 * built with a fixed category constant and colour value.
 */
package galraria.forgottenfrequency.fabric.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public final class WardStatusEffectFabric extends class_1291 {
    public WardStatusEffectFabric() {
        super(class_4081.field_18271, 0x8ED6A5);
    }
}
