/*
 * Checks what the Fabric entrypoints register once start() runs: the mod's entries in several
 * class_7923 registries, a creative tab listing the same five items, and FabricPlatformNetworking
 * as the platform's networking. It also checks that voice chat finds the plugin and that its
 * client API has the ff_radio category. Radio and disc must stack to 1 and be rare, and the disc
 * must point at the lost_broadcast song, whose file is on the classpath. paths keeps only the
 * forgottenfrequency namespace, so entries from the game or other mods never count.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.maxhenkel.voicechat.plugins.PluginManager;

import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;
import galraria.forgottenfrequency.fabric.effect.WardStatusEffectFabric;
import galraria.forgottenfrequency.fabric.network.FabricPlatformNetworking;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

class FabricLoadTest extends FabricHostTest {
    /**
     * Order matters: both the item registry and the tab's display items are compared to this list
     * as it stands.
     */
    private static final List<String> ITEMS = List.of("radio", "amulet", "incense", "field_notes", "lost_broadcast_music_disc");

    @Test
    void entrypointsRegisterItemsSoundsEffectTabComponentAndPlatform() {
        start();

        assertEquals(ITEMS, paths(class_7923.field_41178));
        // Only the count of the mod's entries here, 13, is checked, not their names.
        assertEquals(13, paths(class_7923.field_41172).size());
        assertInstanceOf(WardStatusEffectFabric.class, class_7923.field_41174.get(id("ward").twin));
        assertEquals(List.of("amulet_charges"), paths(class_7923.field_49658));
        List<String> tabItems = host.itemGroup("forgottenfrequency:main").twin.getDisplayItems().stream()
                .map(stack -> class_7923.field_41178.method_10221((class_1792) stack.getItem()).method_12832()).toList();
        assertEquals(ITEMS, tabItems);
        assertInstanceOf(FabricPlatformNetworking.class, PlatformServices.networking());
    }

    @Test
    void voiceChatFindsTheEntrypointAndTheClientConnectionRegistersTheRadioCategory() {
        start();

        assertTrue(PluginManager.instance().plugins().stream().anyMatch(plugin -> plugin.getPluginId().equals("forgottenfrequency")));
        assertNotNull(FFCommonVoicechatPlugin.getClientApi().getVolumeCategories().get("ff_radio"));
    }

    @Test
    void radioAndDiscAreSingleRareStacksAndTheDiscPlaysTheShippedLostBroadcastSong() {
        start();
        ItemStack radio = stack(FabricItems.RADIO).twin;
        ItemStack disc = stack(FabricItems.LOST_BROADCAST_MUSIC_DISC).twin;

        assertEquals(1, radio.getMaxStackSize());
        assertEquals(Rarity.RARE, radio.get(DataComponents.RARITY));
        assertEquals(1, disc.getMaxStackSize());
        assertEquals(Rarity.RARE, disc.get(DataComponents.RARITY));
        // The disc's JUKEBOX_PLAYABLE location must be forgottenfrequency:lost_broadcast, and that
        // song's json must be on the classpath.
        assertEquals(id("lost_broadcast").twin, disc.get(DataComponents.JUKEBOX_PLAYABLE).location());
        assertNotNull(getClass().getClassLoader().getResource("data/forgottenfrequency/jukebox_song/lost_broadcast.json"));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("forgottenfrequency", path);
    }

    private static List<String> paths(class_2378<?> registry) {
        // Keeps only keys in the forgottenfrequency namespace, in the order the registry's key set
        // gives them.
        return registry.keySet().stream().filter(key -> key.getNamespace().equals("forgottenfrequency")).map(ResourceLocation::getPath).toList();
    }
}
