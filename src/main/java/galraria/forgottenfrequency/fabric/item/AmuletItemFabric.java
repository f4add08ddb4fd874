/*
 * Item whose remaining charges are stored in a data component, which falls back to the shared
 * default when the component is absent. The tooltip shows the count, and consumeCharge spends one
 * charge.
 */
package galraria.forgottenfrequency.fabric.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.fabric.registry.FabricDataComponents;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public final class AmuletItemFabric extends class_1792 {
    public AmuletItemFabric(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.forgottenfrequency.amulet.tooltip"));
        tooltip.add(class_2561.method_43469("item.forgottenfrequency.amulet.charges", getCharges(stack)));
    }

    public static int getCharges(class_1799 stack) {
        // A stack that never had a count written reports the default, so a new amulet starts at
        // that count without the component being set.
        return stack.method_57825(FabricDataComponents.AMULET_CHARGES, FFItemRules.DEFAULT_AMULET_CHARGES);
    }

    /**
     * Always writes the new count back, clamped at zero, and reports whether any charge is left: 3
     * becomes 2 and returns true, 1 becomes 0 and returns false, and 0 stays 0 and also returns
     * false.
     */
    public static boolean consumeCharge(class_1799 stack) {
        int current = getCharges(stack);
        int next = Math.max(0, current - 1);
        stack.method_57379(FabricDataComponents.AMULET_CHARGES, next);
        return next > 0;
    }
}
