/*
 * Guide book item that fills its stack with written-book style NBT, namely a title, an author, a
 * generation and a list of JSON text pages built from translation keys, and opens a custom reader
 * on the client when used.
 */
package galraria.forgottenfrequency.forge.item;

import java.util.List;

import galraria.forgottenfrequency.common.guide.FFGuideBookRules;
import galraria.forgottenfrequency.forge.client.ForgeClientGuideBookScreen;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class GuideBookItemForge extends Item {
    public GuideBookItemForge(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Tooltip keys are numbered from 1 up to TOOLTIP_LINES inclusive.
        for (int line = 1; line <= FFGuideBookRules.TOOLTIP_LINES; line++) {
            tooltip.add(Component.m_237115_(FFGuideBookRules.tooltipKey(line)));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // Pages are filled in on use as well, so a stack obtained without NBT still opens with
        // content.
        ensureBookNbt(stack);
        player.m_6986_(stack, usedHand);
        // The game opens its reader only for its own written book, so the client opens this one.
        if (level.f_46443_) {
            ForgeClientGuideBookScreen.open(stack);
        }
        // Reports success on the client and consume on the server, following the client flag.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    public static void ensureBookNbt(ItemStack stack) {
        // 9 is the NBT list tag type
        if (stack.m_41782_() && stack.m_41783_().m_128425_("pages", 9)) {
            return;
        }
        ListTag pages = new ListTag();
        for (int page = 1; page <= FFGuideBookRules.PAGE_COUNT; page++) {
            // Each page is stored as serialized JSON for a translatable component, so the text is
            // resolved in the reader's language.
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237115_(FFGuideBookRules.pageKey(page)))));
        }
        stack.m_41784_().m_128359_("title", "Field Notes");
        stack.m_41784_().m_128359_("author", "Unknown");
        stack.m_41784_().m_128405_("generation", 0);
        stack.m_41784_().m_128365_("pages", pages);
    }
}
