// Stand-in for Minecraft 1.21 (intermediary names): class_3481, BlockTags, the block tags the Fabric code checks.
package net.minecraft;

import net.minecraft.tags.BlockTags;

public final class class_3481 {
    public static final class_6862<class_2248> field_15494 = new class_6862<>(BlockTags.WOODEN_DOORS);
    public static final class_6862<class_2248> field_15491 = new class_6862<>(BlockTags.WOODEN_TRAPDOORS);
    public static final class_6862<class_2248> field_26983 = new class_6862<>(BlockTags.CANDLES);
    public static final class_6862<class_2248> field_26984 = new class_6862<>(BlockTags.CANDLE_CAKES);
    public static final class_6862<class_2248> field_23799 = new class_6862<>(BlockTags.CAMPFIRES);

    private class_3481() {
    }
}
