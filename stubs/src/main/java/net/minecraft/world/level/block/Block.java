// Stand-in for Minecraft 1.21 (Mojang names): a block type with the properties its states carry.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final BlockState defaultState;
    private String name = "block";

    public Block(Property<?>... properties) {
        Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            defaults.put(property, property.defaultValue());
        }
        this.defaultState = new BlockState(this, defaults);
    }

    Block named(String id) {
        this.name = id;
        return this;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + name + "}";
    }
}
