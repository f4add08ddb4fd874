// Stand-in for Minecraft 1.21 (Mojang names): a door that opens and closes with its sound.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public DoorBlock(Property<?>... properties) {
        super(properties);
    }

    /** Sets OPEN when the state is this door and differs, playing the open or close sound. */
    public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (!state.is(this) || state.getValue(BlockStateProperties.OPEN) == open) {
            return;
        }
        level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, open), 10);
        // Wooden door sounds for every door; Minecraft picks them by the door's type.
        level.playSound(null, pos, open ? SoundEvents.WOODEN_DOOR_OPEN : SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.BLOCKS, 1.0F,
                level.random.nextFloat() * 0.1F + 0.9F);
    }

    // Forge 1.20.1 (SRG names)
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        setOpen(entity, level, state, pos, open);
    }
}
