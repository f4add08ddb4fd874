// Stand-in for Minecraft 1.21 (Mojang names): the vanilla data component types the mod's items use.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size");
    public static final DataComponentType<Rarity> RARITY = register("rarity");
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content");
    /** Holds the key of the song the jukebox plays for this item. */
    public static final DataComponentType<ResourceKey<JukeboxSong>> JUKEBOX_PLAYABLE = register("jukebox_playable");

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name) {
        // Built without codecs; Minecraft's vanilla types carry save and network codecs.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                DataComponentType.<T>builder().build());
    }
}
