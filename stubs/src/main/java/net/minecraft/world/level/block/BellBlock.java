// Stand-in for Minecraft 1.21 (Mojang names): the BellBlock type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class BellBlock extends Block {
    public BellBlock(Property<?>... properties) {
        super(properties);
    }
}
