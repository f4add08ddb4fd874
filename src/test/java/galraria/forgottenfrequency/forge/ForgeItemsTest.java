/*
 * Runs the shared item contract on Forge and adds Forge-only item checks. The three overrides give
 * the contract the incense stack, a main-hand use of the held item, and a test for a book's pages,
 * all in Forge's own calls. The two tests cover the amulet's charge count, which is kept in the
 * stack's tag and shown in its tooltip, and the field notes, which are granted once at first login
 * and open as a six-page book.
 */
package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.registry.ForgeItems;
import galraria.forgottenfrequency.host.ItemsContract;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import standin.ForgeHost;

/**
 * Every contract test in ItemsContract runs here with the FORGE loader.
 */
class ForgeItemsTest extends ItemsContract<ForgeHost> {
    ForgeItemsTest() {
        super(ForgeHostTest.FORGE);
    }

    @Override
    protected ItemStack incense() {
        return ForgeHostTest.stack(ForgeItems.INCENSE);
    }

    /**
     * Uses the player's current main-hand item on the server level and returns the
     * InteractionResult it reports.
     */
    @Override
    protected InteractionResult use() {
        return player().m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(level(), player(), InteractionHand.MAIN_HAND).getResult();
    }

    @Override
    protected boolean hasPages(ItemStack book) {
        // Looks for a "pages" entry of tag type 9 in the stack's tag, the same entry read as a
        // ListTag in the field-notes test.
        return book.m_41783_().m_128425_("pages", 9);
    }

    /**
     * A fresh amulet shows the line "Charges: 3"; one consumeCharge call leaves 2 in
     * "ff_amulet_charges".
     */
    @Test
    void aNewAmuletHasThreeChargesShownInItsTooltipAndKeptInTheStacksTag() {
        start();
        ItemStack amulet = ForgeHostTest.stack(ForgeItems.AMULET);
        assertEquals(List.of("Blocks a harmful anomaly, then leaves you a ward.", "Charges: 3"), tooltip(amulet));

        assertTrue(AmuletItemForge.consumeCharge(amulet));

        assertEquals(2, amulet.m_41783_().m_128451_("ff_amulet_charges"));
        // The tooltip is taken from a copy, so the count it shows must come from the copied tag
        // and not from state held on the original stack.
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

        ItemStack notes = ForgeHostTest.stack(ForgeItems.FIELD_NOTES);
        List<String> lines = tooltip(notes);
        assertEquals(6, lines.size());
        assertEquals("Use to read.", lines.get(5));
        player().setItemInHand(InteractionHand.MAIN_HAND, notes);
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals("Field Notes", notes.m_41783_().m_128461_("title"));
        // The book screen opens on the client, so the item is used a second time through the
        // client player and the client level.
        LocalPlayer client = host.minecraft().player;
        client.setItemInHand(InteractionHand.MAIN_HAND, notes);
        notes.m_41720_().m_7203_(host.minecraft().level, client, InteractionHand.MAIN_HAND);
        List<String> pages = ((BookViewScreen.WrittenBookAccess) ((BookViewScreen) host.minecraft().screen).bookAccess).pages;
        assertEquals(6, pages.size());
        assertEquals("{\"translate\":\"book.forgottenfrequency.field_notes.page_1\"}", pages.get(0));

        // After the restart the inventory holds no written book, which shows the grant is made at
        // the first login only.
        restart();
        assertTrue(player().getInventory().items.stream().noneMatch(stack -> stack.is(Items.WRITTEN_BOOK)));
    }

    /**
     * Collects the item's tooltip lines at the normal flag and turns each Component into its plain
     * string so the tests can compare text.
     */
    private List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level(), lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
