/*
 * Amulet item that keeps its remaining charges in the stack's NBT under one key and falls back to
 * FFItemRules.DEFAULT_AMULET_CHARGES when that value is absent; the tooltip shows the current
 * count.
 */
package galraria.forgottenfrequency.forge.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class AmuletItemForge extends Item {
    private static final String CHARGES_KEY = "ff_amulet_charges";

    public AmuletItemForge(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.forgottenfrequency.amulet.tooltip"));
        tooltip.add(Component.m_237110_("item.forgottenfrequency.amulet.charges", getCharges(stack)));
    }

    public static int getCharges(ItemStack stack) {
        // A stack with no tag at all, such as a fresh one, counts as fully charged.
        if (!stack.m_41782_()) {
            return FFItemRules.DEFAULT_AMULET_CHARGES;
        }
        return stack.m_41783_().m_128441_(CHARGES_KEY) ? stack.m_41783_().m_128451_(CHARGES_KEY) : FFItemRules.DEFAULT_AMULET_CHARGES;
    }

    public static boolean consumeCharge(ItemStack stack) {
        int current = getCharges(stack);
        // Clamped at zero: 3 writes 2 and returns true, 1 writes 0 and returns false, and 0 stays
        // at 0 and returns false.
        int next = Math.max(0, current - 1);
        // The tag is created if missing, so the first use writes an explicit value that replaces
        // the default.
        stack.m_41784_().m_128405_(CHARGES_KEY, next);
        return next > 0;
    }
}
