/*
 * Item that shows a fixed set of translated tooltip lines and, when used, asks the player to open
 * it as a book without using it up. defaultBookContent builds the written-book content such a
 * stack can carry: a title, an author, generation 0, and one translatable page for each configured
 * page number, so the text follows the reader's language.
 */
package galraria.forgottenfrequency.fabric.item;

import java.util.ArrayList;
import java.util.List;

import galraria.forgottenfrequency.common.guide.FFGuideBookRules;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9262;
import net.minecraft.class_9302;

public final class GuideBookItemFabric extends class_1792 {
    public GuideBookItemFabric(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Keys are numbered from 1 through TOOLTIP_LINES inclusive, so a count of 0 adds no lines.
        for (int line = 1; line <= FFGuideBookRules.TOOLTIP_LINES; line++) {
            tooltip.add(class_2561.method_43471(FFGuideBookRules.tooltipKey(line)));
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The stack is passed to the player and returned unchanged, so using the book never
        // consumes it, and the success result swings the hand on the client.
        user.method_7315(stack, hand);
        return class_1271.method_29237(stack, world.method_8608());
    }

    public static class_9302 defaultBookContent() {
        List<class_9262<class_2561>> pages = new ArrayList<>();
        // Pages are 1-based like the tooltip keys: a PAGE_COUNT of 3 adds the keys for pages 1, 2
        // and 3 in that order.
        for (int page = 1; page <= FFGuideBookRules.PAGE_COUNT; page++) {
            pages.add(class_9262.method_57137(class_2561.method_43471(FFGuideBookRules.pageKey(page))));
        }
        return new class_9302(class_9262.method_57137("Field Notes"), "Unknown", 0, pages, false);
    }
}
