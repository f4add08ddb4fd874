package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;

import net.minecraft.core.Holder;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;

class ForgeItemsTest extends ForgeHostTest {
    @Test
    void incenseLitWithFlintAndSteelGivesAWardAndIsUsedUpExceptInCreative() {
        start();
        ItemStack incense = stack(ForgeItems.INCENSE);
        player().setItemInHand(InteractionHand.MAIN_HAND, incense);
        assertEquals(InteractionResult.PASS, use(InteractionHand.MAIN_HAND));
        assertFalse(player().m_21023_(ForgeMobEffects.WARD.get()));

        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(InteractionResult.CONSUME, use(InteractionHand.MAIN_HAND));
        assertEquals(12000, player().getEffect(Holder.direct(ForgeMobEffects.WARD.get())).getDuration());
        assertTrue(incense.isEmpty());
        assertEquals("incense_activate", level().sounds.get(0).sound().getLocation().getPath());

        player().setGameMode(GameType.CREATIVE);
        ItemStack kept = stack(ForgeItems.INCENSE);
        player().setItemInHand(InteractionHand.MAIN_HAND, kept);
        use(InteractionHand.MAIN_HAND);
        assertEquals(1, kept.getCount());
    }

    @Test
    void aNewAmuletHasThreeChargesShownInItsTooltipAndKeptInTheStacksTag() {
        start();
        ItemStack amulet = stack(ForgeItems.AMULET);
        assertEquals(List.of("Blocks a harmful anomaly, then leaves you a ward.", "Charges: 3"), tooltip(amulet));

        assertTrue(AmuletItemForge.consumeCharge(amulet));

        assertEquals(2, amulet.m_41783_().m_128451_("ff_amulet_charges"));
        assertEquals("Charges: 2", tooltip(amulet.copy()).get(1));
    }

    @Test
    void fieldNotesShowSixLinesOpenTheBookAndComeOnceAtFirstLogin() {
        start();
        ItemStack granted = player().getInventory().items.get(0);
        assertSame(Items.WRITTEN_BOOK, granted.getItem());
        assertEquals("{\"translate\":\"item.forgottenfrequency.field_notes\"}",
                granted.m_41783_().getCompound("display").getString("Name"));
        assertEquals(6, ((ListTag) granted.m_41783_().m_128423_("pages")).size());

        ItemStack notes = stack(ForgeItems.FIELD_NOTES);
        List<String> lines = tooltip(notes);
        assertEquals(6, lines.size());
        assertEquals("Use to read.", lines.get(5));
        player().setItemInHand(InteractionHand.MAIN_HAND, notes);
        assertEquals(InteractionResult.CONSUME, use(InteractionHand.MAIN_HAND));
        assertSame(notes, player().openedBook);
        ListTag pages = (ListTag) notes.m_41783_().m_128423_("pages");
        assertEquals("{\"translate\":\"book.forgottenfrequency.field_notes.page_1\"}", ((StringTag) pages.get(0)).getAsString());
        assertEquals("Field Notes", notes.m_41783_().m_128461_("title"));

        restart();
        assertTrue(player().getInventory().items.stream().noneMatch(stack -> stack.is(Items.WRITTEN_BOOK)));
    }

    @Test
    void aFullInventoryGetsTheFieldNotesDropped() {
        start();
        ServerPlayer full = host.joinPlayer("Alex", other -> Collections.fill(other.getInventory().items, new ItemStack(Items.BREAD)));

        assertEquals(List.of(Items.WRITTEN_BOOK), full.dropped.stream().map(ItemStack::getItem).toList());
        assertTrue(full.dropped.get(0).m_41783_().m_128425_("pages", 9));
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

    /** The player uses the stack in that hand, as the game does on a right click. */
    private InteractionResult use(InteractionHand hand) {
        return player().m_21120_(hand).m_41720_().m_7203_(level(), player(), hand).getResult();
    }

    private List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level(), lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    private List<String> pools(String table) {
        return host.server().getLootTables().get(new ResourceLocation("minecraft", table)).getPools().stream()
                .map(pool -> net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(pool.entries().get(0).item())
                        + " " + pool.conditions().get(0).probability()).toList();
    }
}
