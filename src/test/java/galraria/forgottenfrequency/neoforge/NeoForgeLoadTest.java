/*
 * Starts the NeoForge host and checks what loading leaves behind. This covers registry entries in
 * the mod's namespace, the creative tab's contents, payload registration, config types, the
 * platform networking service, voice chat plugin discovery, and radio and disc properties.
 * Registry contents are compared as paths filtered to forgottenfrequency, so vanilla entries don't
 * interfere and order is part of each check.
 */
package galraria.forgottenfrequency.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.maxhenkel.voicechat.plugins.PluginManager;

import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;
import galraria.forgottenfrequency.neoforge.effect.WardMobEffectNeoForge;
import galraria.forgottenfrequency.neoforge.network.NeoForgeNetworking;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import standin.NeoForgeHost;

class NeoForgeLoadTest extends NeoForgeHostTest {
    /**
     * The item registry and the creative tab are both compared against this list in order.
     */
    private static final List<String> ITEMS = List.of("radio", "amulet", "incense", "field_notes", "lost_broadcast_music_disc");

    @Test
    void loadingRegistersItemsSoundsEffectTabComponentPayloadsAndConfigs() {
        start();

        assertEquals(ITEMS, paths(BuiltInRegistries.ITEM));
        // Only the number of sound events is fixed here, not their names.
        assertEquals(13, paths(BuiltInRegistries.SOUND_EVENT).size());
        assertInstanceOf(WardMobEffectNeoForge.class, BuiltInRegistries.MOB_EFFECT.get(id("ward")));
        // The amulet charges component must be the mod's only data component type.
        assertEquals(List.of("amulet_charges"), paths(BuiltInRegistries.DATA_COMPONENT_TYPE));
        List<String> tabItems = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        assertEquals(ITEMS, tabItems);
        for (String payload : List.of("start_radio_warning", "stop_radio_warning", "play_atmospheric_event", "play_protection_triggered")) {
            // The four presentation payloads are checked with true and the music state payload
            // below with false, so the two groups must be registered on opposite sides of that
            // flag.
            assertTrue(NetworkRegistry.isRegistered(id(payload), true), payload);
        }
        assertTrue(NetworkRegistry.isRegistered(id("client_music_state"), false));
        // SERVER must come before CLIENT, since the list compares in order.
        assertEquals(List.of(ModConfig.Type.SERVER, ModConfig.Type.CLIENT),
                NeoForgeHost.modContainer().getConfigs().stream().map(ModConfig::getType).toList());
        // The common code's networking service must resolve to the NeoForge implementation.
        assertInstanceOf(NeoForgeNetworking.class, PlatformServices.networking());
    }

    @Test
    void voiceChatFindsThePluginAndTheClientConnectionRegistersTheRadioCategory() {
        start();

        // The plugin is matched by its id, so the voice chat plugin manager must have found the
        // mod's plugin during load.
        assertTrue(PluginManager.instance().plugins().stream().anyMatch(plugin -> plugin.getPluginId().equals("forgottenfrequency")));
        // The client API exists after start, and the ff_radio volume category must be registered
        // on it.
        assertNotNull(FFCommonVoicechatPlugin.getClientApi().getVolumeCategories().get("ff_radio"));
    }

    @Test
    void radioAndDiscAreSingleRareStacksAndTheDiscPlaysTheShippedLostBroadcastSong() {
        start();
        ItemStack radio = stack(NeoForgeItems.RADIO);
        ItemStack disc = stack(NeoForgeItems.LOST_BROADCAST_MUSIC_DISC);

        // Radio and disc don't stack and carry RARE through the rarity data component.
        assertEquals(1, radio.getMaxStackSize());
        assertEquals(Rarity.RARE, radio.get(DataComponents.RARITY));
        assertEquals(1, disc.getMaxStackSize());
        assertEquals(Rarity.RARE, disc.get(DataComponents.RARITY));
        // The disc's jukebox component must name the mod's lost_broadcast song, and the song's
        // JSON must be on the test classpath.
        assertEquals(id("lost_broadcast"), disc.get(DataComponents.JUKEBOX_PLAYABLE).location());
        assertNotNull(getClass().getClassLoader().getResource("data/forgottenfrequency/jukebox_song/lost_broadcast.json"));
    }

    private static ResourceLocation id(String path) {
        // Every id built here is in the mod's namespace.
        return ResourceLocation.fromNamespaceAndPath("forgottenfrequency", path);
    }

    private static List<String> paths(Registry<?> registry) {
        // keySet order sets the list order, and the equality checks above depend on it.
        return registry.keySet().stream().filter(key -> key.getNamespace().equals("forgottenfrequency")).map(ResourceLocation::getPath).toList();
    }
}
