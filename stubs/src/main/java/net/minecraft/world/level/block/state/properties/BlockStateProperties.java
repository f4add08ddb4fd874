// Stand-in for Minecraft 1.21 (Mojang names): the block state properties the mod reads and sets.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty HAS_RECORD = BooleanProperty.create("has_record");

    private BlockStateProperties() {
    }

    // Forge 1.20.1 (SRG names)
    public static final BooleanProperty f_61446_ = OPEN;
    public static final BooleanProperty f_61443_ = LIT;
}
