/*
 * Declares the mod's five items in a deferred register keyed by the forgottenfrequency namespace,
 * and exposes them as RegistryObject handles for the creative tab and other code. register
 * attaches the register to the event bus. Every item constructor runs inside a supplier, so no
 * item exists until registration fires.
 */
package galraria.forgottenfrequency.forge.registry;

import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.item.GuideBookItemForge;
import galraria.forgottenfrequency.forge.item.IncenseItemForge;
import galraria.forgottenfrequency.forge.item.RadioItemForge;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "forgottenfrequency");

    /**
     * RADIO and LOST_BROADCAST_MUSIC_DISC are RARE and AMULET and FIELD_NOTES UNCOMMON, while
     * INCENSE keeps the default rarity. All five share the same numeric property value of 1.
     */
    public static final RegistryObject<Item> RADIO = ITEMS.register("radio", () ->
            new RadioItemForge(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> AMULET = ITEMS.register("amulet", () ->
            new AmuletItemForge(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> INCENSE = ITEMS.register("incense", () ->
            new IncenseItemForge(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FIELD_NOTES = ITEMS.register("field_notes", () ->
            new GuideBookItemForge(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    /**
     * The disc takes the sound as a RegistryObject supplier, so ForgeSounds must be registered on
     * the same bus. 11 is the comparator signal a jukebox gives for this disc, and 1200 is the
     * play length in ticks, which is 60 seconds at 20 ticks per second.
     */
    public static final RegistryObject<Item> LOST_BROADCAST_MUSIC_DISC = ITEMS.register("lost_broadcast_music_disc", () ->
            new RecordItem(11, ForgeSounds.LOST_BROADCAST, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 1200));

    private ForgeItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
