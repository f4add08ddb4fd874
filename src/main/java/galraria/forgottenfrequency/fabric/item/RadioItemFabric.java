package galraria.forgottenfrequency.fabric.item;

import net.minecraft.class_1792;

/**
 * The radio has no behaviour of its own; warnings and radio_numbers look for it in the inventory.
 */
public final class RadioItemFabric extends class_1792 {
    public RadioItemFabric(class_1792.class_1793 settings) {
        super(settings);
    }
}
