/*
 * Declares the mod's five items as deferred registrations under the forgottenfrequency namespace.
 * Each supplier runs only when the item registry fires, once register has attached ITEMS to the
 * mod event bus. Every item stacks to one. The amulet is given a default charge component from
 * NeoForgeDataComponents, the field notes are given written-book content, and the music disc
 * points at a jukebox song key.
 */
package galraria.forgottenfrequency.neoforge.registry;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.neoforge.item.AmuletItemNeoForge;
import galraria.forgottenfrequency.neoforge.item.GuideBookItemNeoForge;
import galraria.forgottenfrequency.neoforge.item.IncenseItemNeoForge;
import galraria.forgottenfrequency.neoforge.item.RadioItemNeoForge;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item registration for NeoForge.
 */
public final class NeoForgeItems {
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("forgottenfrequency");
    /**
     * The key only names the song lost_broadcast in the jukebox-song registry; the song must exist
     * there for the disc to play.
     */
    private static final ResourceKey<JukeboxSong> LOST_BROADCAST_SONG_KEY = ResourceKey.create(
            Registries.JUKEBOX_SONG,
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "lost_broadcast"));

    public static final DeferredItem<Item> RADIO = ITEMS.register("radio",
            () -> new RadioItemNeoForge(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));

    /**
     * Each new amulet stack starts with FFItemRules.DEFAULT_AMULET_CHARGES in the AMULET_CHARGES
     * component.
     */
    public static final DeferredItem<Item> AMULET = ITEMS.register("amulet",
            () -> new AmuletItemNeoForge(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)
                    .component(NeoForgeDataComponents.AMULET_CHARGES.get(), FFItemRules.DEFAULT_AMULET_CHARGES)));

    public static final DeferredItem<Item> INCENSE = ITEMS.register("incense",
            () -> new IncenseItemNeoForge(new Item.Properties().stacksTo(1)));

    /**
     * The field notes carry the WRITTEN_BOOK_CONTENT component filled from
     * GuideBookItemNeoForge.defaultBookContent, so their text travels with the stack.
     */
    public static final DeferredItem<Item> FIELD_NOTES = ITEMS.register("field_notes",
            () -> new GuideBookItemNeoForge(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)
                    .component(DataComponents.WRITTEN_BOOK_CONTENT, GuideBookItemNeoForge.defaultBookContent())));

    /**
     * The disc is a plain Item; it is playable in a jukebox only through jukeboxPlayable and the
     * song key above.
     */
    public static final DeferredItem<Item> LOST_BROADCAST_MUSIC_DISC = ITEMS.register("lost_broadcast_music_disc",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.RARE)
                    .jukeboxPlayable(LOST_BROADCAST_SONG_KEY)));

    private NeoForgeItems() {
    }

    /**
     * The creative tab and the data-component holders are read from these suppliers, so this must
     * be called on the same mod event bus as those registers.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
