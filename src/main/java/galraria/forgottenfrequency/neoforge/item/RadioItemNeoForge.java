package galraria.forgottenfrequency.neoforge.item;

import net.minecraft.world.item.Item;

/**
 * The radio has no behaviour of its own; warnings and radio_numbers look for it in the inventory.
 */
public final class RadioItemNeoForge extends Item {
    public RadioItemNeoForge(Properties properties) {
        super(properties);
    }
}
