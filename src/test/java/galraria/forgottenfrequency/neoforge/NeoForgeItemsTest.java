package galraria.forgottenfrequency.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.neoforge.registry.NeoForgeDataComponents;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeMobEffects;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.loot.LootPool;

class NeoForgeItemsTest extends NeoForgeHostTest {
    @Test
    void incenseLitWithFlintAndSteelGivesAWardAndIsUsedUpExceptInCreative() {
        start();
        ItemStack incense = stack(NeoForgeItems.INCENSE);
        player().setItemInHand(InteractionHand.MAIN_HAND, incense);
        assertEquals(InteractionResult.PASS, incense.use(level(), player(), InteractionHand.MAIN_HAND).getResult());
        assertFalse(player().hasEffect(NeoForgeMobEffects.WARD));

        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(InteractionResult.CONSUME, incense.use(level(), player(), InteractionHand.MAIN_HAND).getResult());
        assertEquals(12000, player().getEffect(NeoForgeMobEffects.WARD).getDuration());
        assertTrue(incense.isEmpty());
        assertEquals("incense_activate", level().sounds.get(0).sound().getLocation().getPath());

        player().setGameMode(GameType.CREATIVE);
        ItemStack kept = stack(NeoForgeItems.INCENSE);
        player().setItemInHand(InteractionHand.MAIN_HAND, kept);
        kept.use(level(), player(), InteractionHand.MAIN_HAND);
        assertEquals(1, kept.getCount());
    }

    @Test
    void aNewAmuletHasThreeChargesShownInItsTooltipAndKeptOnTheStack() {
        start();
        ItemStack amulet = stack(NeoForgeItems.AMULET);
        assertEquals(List.of("Amulet", "Blocks a harmful anomaly, then leaves you a ward.", "Charges: 3"), tooltip(amulet));

        amulet.set(NeoForgeDataComponents.AMULET_CHARGES.get(), 2);

        assertEquals("Charges: 2", tooltip(amulet.copy()).get(2));
    }

    @Test
    void fieldNotesShowSixLinesOpenTheBookAndComeOnceAtFirstLogin() {
        start();
        ItemStack granted = player().getInventory().items.get(0);
        assertEquals("Field Notes", granted.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(6, granted.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        assertEquals(1, player().getInventory().items.stream().filter(stack -> stack.is(Items.WRITTEN_BOOK)).count());

        ItemStack notes = stack(NeoForgeItems.FIELD_NOTES);
        List<String> lines = tooltip(notes);
        assertEquals(7, lines.size());
        assertEquals("Use to read.", lines.get(6));
        player().setItemInHand(InteractionHand.MAIN_HAND, notes);
        assertEquals(InteractionResult.CONSUME, notes.use(level(), player(), InteractionHand.MAIN_HAND).getResult());
        assertSame(notes, player().openedBook);
        assertTrue(player().openedBook.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(0).raw().getString().startsWith("Something listens"));

        restart();
        assertTrue(player().getInventory().items.stream().noneMatch(stack -> stack.is(Items.WRITTEN_BOOK)));
    }

    @Test
    void aFullInventoryGetsTheFieldNotesDropped() {
        start();
        ServerPlayer full = host.joinPlayer("Alex", other -> Collections.fill(other.getInventory().items, new ItemStack(Items.BREAD)));

        assertEquals(List.of(Items.WRITTEN_BOOK), full.dropped.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void chestLootTablesGetTheirPoolsAndOtherTablesNone() {
        start();

        assertEquals(List.of("forgottenfrequency:amulet 0.06", "forgottenfrequency:radio 0.015", "forgottenfrequency:lost_broadcast_music_disc 0.004"),
                pools("chests/simple_dungeon"));
        assertEquals(List.of("forgottenfrequency:amulet 0.06"), pools("chests/desert_pyramid"));
        assertEquals(List.of("forgottenfrequency:lost_broadcast_music_disc 0.004"), pools("chests/ancient_city"));
        assertEquals(List.of(), pools("chests/village/village_weaponsmith"));
        assertEquals(List.of(), pools("entities/zombie"));
    }

    private List<String> pools(String table) {
        List<LootPool> pools = host.server().getLootTables().get(ResourceLocation.withDefaultNamespace(table)).getPools();
        return pools.stream().map(pool -> net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(pool.entries().get(0).item())
                + " " + pool.conditions().get(0).probability()).toList();
    }

    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
