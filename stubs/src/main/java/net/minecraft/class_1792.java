// Stand-in for Minecraft 1.21 (intermediary names): class_1792, Item, extending its Mojang twin; the game's use and tooltip calls reach the intermediary overrides.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class class_1792 extends Item {
    public class_1792(class_1793 settings) {
        super(settings);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        InteractionResultHolder<ItemStack> result = super.use(world.twin, user.twin(), hand.twin);
        return new class_1271<>(result);
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return method_7836(class_1937.of(level), (class_1657) class_1309.of(player), class_1268.of(hand)).twin;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        List<class_2561> lines = new ArrayList<>();
        // Passes a fixed context with no members instead of the game's, unlike Minecraft, which
        // hands the live tooltip context on.
        method_7851(new class_1799(stack), class_9635.field_51353, lines, flag::isAdvanced);
        tooltip.addAll(lines);
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() { };
    }

    public static class class_1793 extends Item.Properties {
        public class_1793 method_7889(int maxCount) {
            stacksTo(maxCount);
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            rarity(rarity.twin);
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            component(type.twin, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public class_1793 method_60745(class_5321<class_9793> song) {
            jukeboxPlayable((ResourceKey<JukeboxSong>) song.twin);
            return this;
        }
    }
}
