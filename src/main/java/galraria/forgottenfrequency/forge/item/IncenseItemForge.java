/*
 * Incense item that works only while the other hand holds one specific vanilla item. When it works
 * on the server, it grants the ward effect for FFItemRules.WARD_DURATION_TICKS, uses up one
 * incense unless the player has instant-build abilities, and plays an activation sound at head
 * height.
 */
package galraria.forgottenfrequency.forge.item;

import java.util.List;

import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;
import galraria.forgottenfrequency.forge.registry.ForgeSounds;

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

public final class IncenseItemForge extends Item {
    public IncenseItemForge(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack incenseStack = player.m_21120_(usedHand);
        // Whichever hand holds the incense, the ignition item is checked in the opposite hand.
        InteractionHand otherHand = usedHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack ignitionStack = player.m_21120_(otherHand);
        // Without the ignition item the use passes, so no effect is applied and no item is spent.
        if (!ignitionStack.m_150930_(Items.f_42409_)) {
            return InteractionResultHolder.m_19098_(incenseStack);
        }
        // The effect, the consumption and the sound happen only on the server; the client just
        // reports success.
        if (!level.f_46443_) {
            player.m_7292_(new MobEffectInstance(ForgeMobEffects.WARD.get(), FFItemRules.WARD_DURATION_TICKS));
            if (!player.m_150110_().f_35937_) {
                incenseStack.m_41774_(1);
            }
            // With a null player, the sound is sent to everyone nearby, the user included.
            level.m_6263_(null, player.m_20185_(), player.m_20186_() + 1.2d, player.m_20189_(),
                    ForgeSounds.INCENSE_ACTIVATE.get(), SoundSource.PLAYERS, 0.95F, 1.0F);
        }
        return InteractionResultHolder.m_19092_(incenseStack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // One fixed tooltip line, the same for every stack.
        tooltip.add(Component.m_237115_("item.forgottenfrequency.incense.tooltip"));
    }
}
