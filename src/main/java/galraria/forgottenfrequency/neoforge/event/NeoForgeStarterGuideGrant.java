/*
 * On server-side login, gives each player a written guide book whose pages are translation keys. A
 * player tag records the grant so later logins skip it. The tag is added before the book is handed
 * out, so a player with a full inventory still counts as served, and the book is dropped at their
 * position instead.
 */
package galraria.forgottenfrequency.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.guide.FFGuideBookRules;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "forgottenfrequency")
public final class NeoForgeStarterGuideGrant {
    private NeoForgeStarterGuideGrant() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The tag check is the only guard, so removing the tag makes the player receive another
        // book at their next login.
        if (player.getTags().contains("ff_received_field_notes")) {
            return;
        }

        player.addTag("ff_received_field_notes");
        ItemStack book = createStarterBook();
        // addItem can use up the stack it is given, so each attempt gets its own copy and the
        // original stays whole for the drop fallback.
        if (!player.addItem(book.copy())) {
            player.drop(book.copy(), false);
        }
    }

    private static ItemStack createStarterBook() {
        ItemStack stack = new ItemStack(Items.WRITTEN_BOOK);
        List<Filterable<Component>> pages = new ArrayList<>();
        // Pages run from 1 to PAGE_COUNT inclusive. A count of 0 gives a book with no pages.
        for (int page = 1; page <= FFGuideBookRules.PAGE_COUNT; page++) {
            pages.add(Filterable.passThrough(Component.translatable(FFGuideBookRules.pageKey(page))));
        }

        // The book has a fixed title, the author "Unknown", generation 0 and resolved set to
        // false, and each page text is translated on the reader's side.
        WrittenBookContent content = new WrittenBookContent(
            Filterable.passThrough("Field Notes"),
            "Unknown",
            0,
            pages,
            false
        );
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, content);
        // The custom name replaces the book's displayed title with a translated item name.
        stack.set(DataComponents.CUSTOM_NAME, Component.translatable("item.forgottenfrequency.field_notes"));
        return stack;
    }
}
