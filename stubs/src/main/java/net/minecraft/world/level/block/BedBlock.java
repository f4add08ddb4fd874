// Stand-in for Minecraft 1.21 (Mojang names): the BedBlock type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public BedBlock(Property<?>... properties) {
        super(properties);
    }
}
