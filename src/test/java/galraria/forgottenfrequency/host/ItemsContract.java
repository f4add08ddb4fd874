package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import standin.Game;

/** Jobs 8 and 10 where NeoForge and Forge agree: incense, and the field notes dropped for a full inventory. */
public abstract class ItemsContract<H extends Game> extends HostTest<H> {
    protected ItemsContract(Loader<H> loader) {
        super(loader);
    }

    protected abstract ItemStack incense();

    /** The player uses the stack in the main hand, as the game does on a right click. */
    protected abstract InteractionResult use();

    /** Whether the written book carries its pages, as the loader stores them. */
    protected abstract boolean hasPages(ItemStack book);

    @Test
    void incenseLitWithFlintAndSteelGivesAWardAndIsUsedUpExceptInCreative() {
        start();
        ItemStack incense = incense();
        player().setItemInHand(InteractionHand.MAIN_HAND, incense);
        // Without flint and steel in the off hand, the incense does nothing and gives no ward.
        assertEquals(InteractionResult.PASS, use());
        assertFalse(player().hasEffect(ward()));

        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(InteractionResult.CONSUME, use());
        // 12000 ticks is ten minutes at 20 ticks per second.
        assertEquals(12000, player().getEffect(ward()).getDuration());
        // Checks the stack that was put in the hand, so use must shrink that very stack.
        assertTrue(incense.isEmpty());
        assertEquals("incense_activate", level().sounds.get(0).sound().getLocation().getPath());

        // The flint and steel is still in the off hand, so this use lights the incense as well.
        // Creative must leave the count at 1.
        player().setGameMode(GameType.CREATIVE);
        ItemStack kept = incense();
        player().setItemInHand(InteractionHand.MAIN_HAND, kept);
        use();
        assertEquals(1, kept.getCount());
    }

    @Test
    void aFullInventoryGetsTheFieldNotesDropped() {
        start();
        // Every main slot gets the same bread stack, so the field notes given at join find no
        // room.
        ServerPlayer full = host.joinPlayer("Alex", other -> Collections.fill(other.getInventory().items, new ItemStack(Items.BREAD)));

        // Exactly one drop, and it is the written book.
        assertEquals(List.of(Items.WRITTEN_BOOK), full.dropped.stream().map(ItemStack::getItem).toList());
        assertTrue(hasPages(full.dropped.get(0)));
    }
}
