// Stand-in for Minecraft 1.21 (Mojang names): a named block state property.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The value a block's default state takes. */
    public abstract T defaultValue();

    @Override
    public String toString() {
        return name;
    }
}
