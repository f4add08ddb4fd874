package galraria.forgottenfrequency.forge.item;

import net.minecraft.world.item.Item;

/**
 * The radio has no behaviour of its own; warnings and radio_numbers look for it in the inventory.
 */
public final class RadioItemForge extends Item {
    public RadioItemForge(Properties properties) {
        super(properties);
    }
}
