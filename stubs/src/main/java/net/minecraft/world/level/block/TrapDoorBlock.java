// Stand-in for Minecraft 1.21 (Mojang names): the TrapDoorBlock type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(Property<?>... properties) {
        super(properties);
    }
}
