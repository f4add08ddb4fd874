/*
 * Exercises the Fabric items by calling Item.use and appendHoverText directly on the local
 * player's held stacks. Incense only consumes with class_1802.field_8884 in the off hand: it then
 * gives a 12000-tick ward and is used up unless the player is in creative mode. The amulet's
 * tooltip shows its charges, which are stored on the stack and survive copying. The field notes
 * show six tooltip lines and open a six-page book. The helpers read the main hand, the newest
 * sound in the level and the tooltip lines as strings.
 */
package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.fabric.item.AmuletItemFabric;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;

class FabricItemsTest extends FabricHostTest {
    @Test
    void incenseLitWithFlintAndSteelGivesAWardAndIsUsedUpOutsideCreative() {
        start();
        ServerPlayer player = player();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(FabricItems.INCENSE).twin);

        // With the off hand empty, use passes and the incense stays at count 1.
        assertEquals(InteractionResult.PASS, use(player).getResult());
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        player.setItemInHand(InteractionHand.OFF_HAND, stack(class_1802.field_8884).twin);
        // Once lit, use returns CONSUME, applies a 12000-tick ward, drops the count to 0 and plays
        // incense_activate at y 65.20.
        assertEquals(InteractionResult.CONSUME, use(player).getResult());
        assertEquals(12000, player.getEffect(ward()).getDuration());
        assertEquals(0, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals("incense_activate 65.20", sound());

        // In creative mode the same use leaves the stack at count 1.
        player.setGameMode(GameType.CREATIVE);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(FabricItems.INCENSE).twin);
        use(player);
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void amuletShowsItsChargesStartsWithThreeAndKeepsThemOnTheStack() {
        start();
        class_1799 amulet = stack(FabricItems.AMULET);
        // A fresh amulet starts at 3 charges, and its tooltip has the description line first and
        // the charge line second.
        assertEquals(List.of("Blocks a harmful anomaly, then leaves you a ward.", "Charges: 3"), tooltip(amulet.twin));

        AmuletItemFabric.consumeCharge(amulet);
        // consumeCharge turns 3 into 2. A copy of the stack, and a fresh class_1799 over another
        // copy, both still read 2.
        assertEquals("Charges: 2", tooltip(amulet.twin.copy()).get(1));
        assertEquals(2, AmuletItemFabric.getCharges(new class_1799(amulet.twin.copy())));
    }

    @Test
    void fieldNotesShowSixLinesAndOpenTheBookOnItsPages() {
        start();
        ServerPlayer player = player();
        ItemStack notes = stack(FabricItems.FIELD_NOTES).twin;
        player.setItemInHand(InteractionHand.MAIN_HAND, notes);

        assertEquals(6, tooltip(notes).size());
        assertEquals("Use to read.", tooltip(notes).get(5));
        use(player);
        // The book opened is the very stack that was held.
        assertSame(notes, player.openedBook);
        // The book content is read through method_57825 with a null fallback. Its title is Field
        // Notes, it has six pages, and page 1 does not begin with "book.".
        class_9302 book = new class_1799(notes).method_57825(class_9334.field_49606, null);
        assertEquals("Field Notes", book.title().raw());
        assertEquals(6, book.pages().size());
        assertFalse(book.pages().get(0).raw().getString().startsWith("book."));
    }

    private InteractionResultHolder<ItemStack> use(ServerPlayer player) {
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        // Calls the main-hand item's use on the player's own level.
        return held.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    private String sound() {
        var played = world().twin.sounds.get(world().twin.sounds.size() - 1);
        // The newest sound in the server level, as its path followed by its y at two decimals.
        return played.sound().getLocation().getPath() + String.format(" %.2f", played.y());
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // Lines come back as plain strings, so tests compare text only.
        return lines.stream().map(Component::getString).toList();
    }
}
