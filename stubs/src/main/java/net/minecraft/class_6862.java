// Stand-in for Minecraft 1.21 (intermediary names): class_6862, TagKey, over its Mojang twin.
package net.minecraft;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class class_6862<T> {
    public final TagKey<Block> twin;

    class_6862(TagKey<Block> twin) {
        this.twin = twin;
    }
}
