/*
 * Guide book item for NeoForge. Its tooltip lists a fixed number of translated lines, and using it
 * opens the held stack through the player's item GUI. defaultBookContent builds written-book
 * content titled Field Notes from translated pages.
 */
package galraria.forgottenfrequency.neoforge.item;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.guide.FFGuideBookRules;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

public final class GuideBookItemNeoForge extends Item {
    public GuideBookItemNeoForge(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        for (int line = 1; line <= FFGuideBookRules.TOOLTIP_LINES; line++) {
            tooltip.add(Component.translatable(FFGuideBookRules.tooltipKey(line)));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        player.openItemGui(stack, usedHand);
        // sidedSuccess gives success on the client and consume on the server, for the same stack.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    public static WrittenBookContent defaultBookContent() {
        List<Filterable<Component>> pages = new ArrayList<>();
        // Pages are added in order from 1 to PAGE_COUNT. Each is pass-through, so it has no
        // filtered variant.
        for (int page = 1; page <= FFGuideBookRules.PAGE_COUNT; page++) {
            pages.add(Filterable.passThrough(Component.translatable(FFGuideBookRules.pageKey(page))));
        }
        // Generation is 0 and the resolved flag is false, with the author fixed as Unknown.
        return new WrittenBookContent(Filterable.passThrough("Field Notes"), "Unknown", 0, pages, false);
    }
}
