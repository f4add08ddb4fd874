/*
 * Defines an amulet item whose remaining charges are stored in a data component on each stack. A
 * missing component counts as the default charge count, and the tooltip shows the current count.
 */
package galraria.forgottenfrequency.neoforge.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeDataComponents;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class AmuletItemNeoForge extends Item {
    public AmuletItemNeoForge(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.forgottenfrequency.amulet.tooltip"));
        tooltip.add(Component.translatable("item.forgottenfrequency.amulet.charges", getCharges(stack)));
    }

    public static int getCharges(ItemStack stack) {
        return stack.getOrDefault(NeoForgeDataComponents.AMULET_CHARGES.get(), FFItemRules.DEFAULT_AMULET_CHARGES);
    }

    /**
     * Spends one charge, never going below 0, and writes the new value to the stack. With 3
     * charges it stores 2 and returns true. With 1 it stores 0 and returns false, which tells the
     * caller the last charge is gone.
     */
    public static boolean consumeCharge(ItemStack stack) {
        int current = getCharges(stack);
        int next = Math.max(0, current - 1);
        stack.set(NeoForgeDataComponents.AMULET_CHARGES.get(), next);
        return next > 0;
    }
}
