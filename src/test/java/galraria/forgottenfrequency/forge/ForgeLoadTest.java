/*
 * Starts the Forge host and checks what mod loading left behind. It checks the mod's entries in
 * the item, sound, effect and creative-tab registries, the config types registered, and the
 * networking service. It also checks that the voice chat plugin was found and that the client
 * added its radio volume category. Two helpers build mod ids and list a registry's paths in the
 * mod's namespace, so the asserts compare plain path lists.
 */
package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.maxhenkel.voicechat.plugins.PluginManager;

import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.common.voicechat.FFCommonVoicechatPlugin;
import galraria.forgottenfrequency.forge.effect.WardMobEffectForge;
import galraria.forgottenfrequency.forge.network.ForgeNetworking;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.forge.registry.ForgeSounds;
import galraria.forgottenfrequency.forge.voicechat.ForgottenFrequencyForgeVoicechatPlugin;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.fml.config.ModConfig;

import standin.ForgeHost;

class ForgeLoadTest extends ForgeHostTest {
    /**
     * The order is part of the check: both the registry key list and the tab's display items must
     * come in exactly this order.
     */
    private static final List<String> ITEMS = List.of("radio", "amulet", "incense", "field_notes", "lost_broadcast_music_disc");

    @Test
    void loadingRegistersItemsSoundsEffectTabConfigsAndNetworking() {
        start();

        assertEquals(ITEMS, paths(BuiltInRegistries.ITEM));
        // Only the number of the mod's sound events is checked here, not their names.
        assertEquals(13, paths(BuiltInRegistries.SOUND_EVENT).size());
        assertInstanceOf(WardMobEffectForge.class, BuiltInRegistries.MOB_EFFECT.get(id("ward")));
        // The tab's stacks are mapped back to their item registry paths, so the tab must hold the
        // same five items in the same order.
        List<String> tabItems = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        assertEquals(ITEMS, tabItems);
        assertEquals("Forgotten Frequency", BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")).getDisplayName().getString());
        // The configs must be SERVER then CLIENT, in that order and with no others.
        assertEquals(List.of(ModConfig.Type.SERVER, ModConfig.Type.CLIENT),
                ForgeHost.modContext().getConfigs().stream().map(ModConfig::getType).toList());
        assertInstanceOf(ForgeNetworking.class, PlatformServices.networking());
    }

    @Test
    void voiceChatFindsThePluginAndTheClientConnectionRegistersTheRadioCategory() {
        start();

        // The voice chat PluginManager must hold an instance of the Forge plugin class among its
        // plugins.
        assertTrue(PluginManager.instance().plugins().stream().anyMatch(ForgottenFrequencyForgeVoicechatPlugin.class::isInstance));
        // The "ff_radio" volume category exists only once the client side of voice chat has
        // connected.
        assertNotNull(FFCommonVoicechatPlugin.getClientApi().getVolumeCategories().get("ff_radio"));
    }

    @Test
    void radioAndDiscAreSingleRareStacksAndTheDiscPlaysLostBroadcast() {
        start();

        // The radio and the disc must each stack to 1 and carry the RARE rarity component.
        for (ItemStack stack : List.of(stack(ForgeItems.RADIO), stack(ForgeItems.LOST_BROADCAST_MUSIC_DISC))) {
            assertEquals(1, stack.getMaxStackSize());
            assertEquals(Rarity.RARE, stack.get(DataComponents.RARITY));
        }
        RecordItem disc = (RecordItem) ForgeItems.LOST_BROADCAST_MUSIC_DISC.get();
        // The disc's sound must be the very SoundEvent object held by ForgeSounds, and it must be
        // registered under the id lost_broadcast.
        assertSame(ForgeSounds.LOST_BROADCAST.get(), disc.getSound());
        assertEquals(id("lost_broadcast"), BuiltInRegistries.SOUND_EVENT.getKey(disc.getSound()));
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("forgottenfrequency", path);
    }

    /**
     * Keeps only keys in the "forgottenfrequency" namespace and returns their paths in the order
     * the registry's keySet yields them.
     */
    private static List<String> paths(Registry<?> registry) {
        return registry.keySet().stream().filter(key -> key.getNamespace().equals("forgottenfrequency")).map(ResourceLocation::getPath).toList();
    }
}
