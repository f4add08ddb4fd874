package galraria.forgottenfrequency.host;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

import standin.Game;

/**
 * How a loader's stand-in host is made (with its accessory mod, Curios or Trinkets, or not), the
 * extension of its config files, what follows a start, how it reads its config files again and
 * how a new radio and its ward effect are had.
 */
public record Loader<H extends Game>(BiFunction<Game.Options, Boolean, H> newHost, String configFormat,
        Consumer<H> afterStart, Consumer<H> reloadConfigs, Supplier<ItemStack> radio,
        Supplier<Holder<MobEffect>> ward) {
}
