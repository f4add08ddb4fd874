// Stand-in for Minecraft 1.21 (Mojang names): the jukebox, whose HAS_RECORD says a disc plays.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class JukeboxBlock extends Block {
    public static final BooleanProperty HAS_RECORD = BlockStateProperties.HAS_RECORD;

    public JukeboxBlock() {
        super(HAS_RECORD);
    }

    // Forge 1.20.1 (SRG names)
    public static final BooleanProperty f_54254_ = HAS_RECORD;
}
