// Stand-in for Minecraft 1.21 (Mojang names): the FenceGateBlock type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class FenceGateBlock extends Block {
    public FenceGateBlock(Property<?>... properties) {
        super(properties);
    }
}
