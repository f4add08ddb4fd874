/*
 * Item that works only while an igniter is held in the other hand. On the server it grants the
 * ward effect for the shared duration, spends one incense unless the player is in creative mode,
 * and plays an activation sound at the player. The client only reports success so that the hand
 * swings.
 */
package galraria.forgottenfrequency.fabric.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.fabric.registry.FabricSounds;
import galraria.forgottenfrequency.fabric.registry.FabricStatusEffects;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

public final class IncenseItemFabric extends class_1792 {
    public IncenseItemFabric(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 incenseStack = user.method_5998(hand);
        // Whichever hand holds the incense, the igniter is looked for in the other one, so either
        // arrangement of hands works.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 ignitionStack = user.method_5998(otherHand);
        // Without the igniter in the other hand, the use passes and nothing is consumed.
        if (!ignitionStack.method_31574(class_1802.field_8884)) {
            return class_1271.method_22430(incenseStack);
        }

        // The effect, the item count and the sound are changed only on the server, so the client
        // does not do the same work a second time.
        if (!world.field_9236) {
            user.method_6092(new class_1293(FabricStatusEffects.WARD, FFItemRules.WARD_DURATION_TICKS));
            if (!user.method_7337()) {
                incenseStack.method_7934(1);
            }
            // Passing null as the excluded player means the user hears the sound as well as anyone
            // nearby, played 1.2 above the feet.
            world.method_43128(null, user.method_23317(), user.method_23318() + 1.2D, user.method_23321(), FabricSounds.INCENSE_ACTIVATE, class_3419.field_15248, 0.95F, 1.0F);
        }

        // Both sides return a success result here, and the igniter in the other hand is left
        // untouched.
        return class_1271.method_29237(incenseStack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.forgottenfrequency.incense.tooltip"));
    }
}
