// Stand-in for Minecraft 1.21 (Mojang names): the vanilla block tags the mod checks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> WOODEN_DOORS = create("wooden_doors", Blocks.OAK_DOOR);
    public static final TagKey<Block> WOODEN_TRAPDOORS = create("wooden_trapdoors", Blocks.OAK_TRAPDOOR);
    public static final TagKey<Block> CANDLES = create("candles", Blocks.CANDLE);
    public static final TagKey<Block> CANDLE_CAKES = create("candle_cakes", Blocks.CANDLE_CAKE);
    public static final TagKey<Block> CAMPFIRES = create("campfires", Blocks.CAMPFIRE, Blocks.SOUL_CAMPFIRE);

    private BlockTags() {
    }

    /**
     * Vanilla tag keys carry no members and are filled from data packs; here each tag holds only
     * the blocks listed.
     */
    private static TagKey<Block> create(String name, Block... members) {
        return new TagKey<>(ResourceLocation.withDefaultNamespace(name), Set.of(members));
    }

    // Forge 1.20.1 (SRG names)
    public static final TagKey<Block> f_13095_ = WOODEN_DOORS;
    public static final TagKey<Block> f_13102_ = WOODEN_TRAPDOORS;
    public static final TagKey<Block> f_144265_ = CANDLES;
    public static final TagKey<Block> f_144268_ = CANDLE_CAKES;
    public static final TagKey<Block> f_13087_ = CAMPFIRES;
}
