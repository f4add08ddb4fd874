// Stand-in for Minecraft 1.21 (Mojang names): the ChestBlock type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public ChestBlock(Property<?>... properties) {
        super(properties);
    }
}
