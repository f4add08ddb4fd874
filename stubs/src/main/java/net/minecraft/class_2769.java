// Stand-in for Minecraft 1.21 (intermediary names): class_2769, Property, over its Mojang twin.
package net.minecraft;

import net.minecraft.world.level.block.state.properties.Property;

public final class class_2769<T extends Comparable<T>> {
    public final Property<T> twin;

    public class_2769(Property<T> twin) {
        this.twin = twin;
    }
}
