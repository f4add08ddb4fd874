/*
 * Defines incense that, when used while flint and steel is held in the other hand, grants the ward
 * effect for the shared duration. It also uses up one incense unless the player can build
 * instantly, and plays an activation sound at the player. Without flint and steel in the other
 * hand the use passes and nothing happens. The flint and steel is only checked and is never
 * damaged here.
 */
package galraria.forgottenfrequency.neoforge.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeMobEffects;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class IncenseItemNeoForge extends Item {
    public IncenseItemNeoForge(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack incenseStack = player.getItemInHand(usedHand);
        // The ignition hand is whichever hand did not trigger the use, so incense works from
        // either hand.
        InteractionHand otherHand = usedHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack ignitionStack = player.getItemInHand(otherHand);

        if (!ignitionStack.is(Items.FLINT_AND_STEEL)) {
            return InteractionResultHolder.pass(incenseStack);
        }

        // The effect, the item use and the sound happen only on the server. The client just
        // reports success so the use is shown at once.
        if (!level.isClientSide) {
            player.addEffect(new MobEffectInstance(NeoForgeMobEffects.WARD, FFItemRules.WARD_DURATION_TICKS));
            if (!player.getAbilities().instabuild) {
                incenseStack.shrink(1);
            }
            level.playSound(
                null,
                player.getX(),
                player.getY() + 1.2,
                player.getZ(),
                NeoForgeSounds.INCENSE_ACTIVATE.get(),
                SoundSource.PLAYERS,
                0.95f,
                1.0f
            );
        }

        // sidedSuccess reports success on the client and consume on the server.
        return InteractionResultHolder.sidedSuccess(incenseStack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.forgottenfrequency.incense.tooltip"));
    }
}
