/*
 * Fills in the NeoForge parts of the shared items contract: making incense, doing a right-click
 * use, and detecting a written book's pages. It also adds NeoForge-only tests for the amulet's
 * charge tooltip and for the field notes book granted at first login. A helper flattens each
 * tooltip line to a plain string.
 */
package galraria.forgottenfrequency.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.host.ItemsContract;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeDataComponents;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import standin.NeoForgeHost;

class NeoForgeItemsTest extends ItemsContract<NeoForgeHost> {
    NeoForgeItemsTest() {
        super(NeoForgeHostTest.NEOFORGE);
    }

    @Override
    protected ItemStack incense() {
        return NeoForgeHostTest.stack(NeoForgeItems.INCENSE);
    }

    @Override
    protected InteractionResult use() {
        // Uses whatever stack is in the main hand when called, so the contract can swap stacks
        // between calls.
        return player().getItemInHand(InteractionHand.MAIN_HAND).use(level(), player(), InteractionHand.MAIN_HAND).getResult();
    }

    @Override
    protected boolean hasPages(ItemStack book) {
        // This loader keeps pages in the WRITTEN_BOOK_CONTENT component; a book without it counts
        // as pageless.
        return book.get(DataComponents.WRITTEN_BOOK_CONTENT) != null;
    }

    @Test
    void aNewAmuletHasThreeChargesShownInItsTooltipAndKeptOnTheStack() {
        start();
        ItemStack amulet = NeoForgeHostTest.stack(NeoForgeItems.AMULET);
        // A new stack, with nothing set by the test, must show three charges as the third tooltip
        // line.
        assertEquals(List.of("Amulet", "Blocks a harmful anomaly, then leaves you a ward.", "Charges: 3"), tooltip(amulet));

        amulet.set(NeoForgeDataComponents.AMULET_CHARGES.get(), 2);

        // A copy shows 2, so the charge count lives on the stack's components and is carried by
        // copy(); index 2 is the charges line.
        assertEquals("Charges: 2", tooltip(amulet.copy()).get(2));
    }

    @Test
    void fieldNotesShowSixLinesOpenTheBookAndComeOnceAtFirstLogin() {
        start();
        // Slot 0 of the main inventory holds the book granted at first login.
        ItemStack granted = player().getInventory().items.get(0);
        assertEquals("Field Notes", granted.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(6, granted.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        // Exactly one written book, so the grant is not given twice.
        assertEquals(1, player().getInventory().items.stream().filter(stack -> stack.is(Items.WRITTEN_BOOK)).count());

        ItemStack notes = NeoForgeHostTest.stack(NeoForgeItems.FIELD_NOTES);
        List<String> lines = tooltip(notes);
        // Seven tooltip lines, with the read hint at index 6, the last one.
        assertEquals(7, lines.size());
        assertEquals("Use to read.", lines.get(6));
        player().setItemInHand(InteractionHand.MAIN_HAND, notes);
        // The use is reported as CONSUME, and the held stack is then opened as a book.
        assertEquals(InteractionResult.CONSUME, notes.use(level(), player(), InteractionHand.MAIN_HAND).getResult());
        // Same instance, so the player opens the held stack itself, not a copy.
        assertSame(notes, player().openedBook);
        assertTrue(player().openedBook.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(0).raw().getString().startsWith("Something listens"));

        // After a restart on the same run folder, no written book is present, so the first-login
        // grant must not repeat.
        restart();
        assertTrue(player().getInventory().items.stream().noneMatch(stack -> stack.is(Items.WRITTEN_BOOK)));
    }

    private List<String> tooltip(ItemStack stack) {
        // The EMPTY context and NORMAL flag ask for the plain, non-advanced tooltip.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player(), TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
