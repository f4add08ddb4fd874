// Stand-in for Minecraft 1.21 (intermediary names): class_2680, BlockState, over its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.block.state.BlockState;

public final class class_2680 {
    public final BlockState twin;

    public class_2680(BlockState twin) {
        this.twin = twin;
    }

    public class_2248 method_26204() {
        return class_2248.of(twin.getBlock());
    }

    public boolean method_27852(class_2248 block) {
        return twin.is(block.twin);
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return twin.is(tag.twin);
    }

    public boolean method_28498(class_2769<?> property) {
        return twin.hasProperty(property.twin);
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return twin.getValue(property.twin);
    }

    /**
     * A new wrapper each call, with identity equals; the game reuses one instance per state.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        return new class_2680(twin.setValue(property.twin, value));
    }
}
