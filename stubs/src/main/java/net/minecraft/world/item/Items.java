// Stand-in for Minecraft 1.21 (Mojang names): the vanilla items the mod uses, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * Vanilla gives flint and steel 64 durability and bread food values; these are plain items.
     */
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }

    // Forge 1.20.1 (SRG names)
    public static final Item f_42409_ = FLINT_AND_STEEL;
    public static final Item f_42615_ = WRITTEN_BOOK;
}
