// Stand-in for Minecraft 1.21 (intermediary names): class_2741, Properties (Mojang BlockStateProperties), the properties the Fabric code reads and sets.
package net.minecraft;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class class_2741 {
    public static final class_2769<Boolean> field_12537 = new class_2769<>(BlockStateProperties.OPEN);
    public static final class_2769<Boolean> field_12548 = new class_2769<>(BlockStateProperties.LIT);

    private class_2741() {
    }
}
