/*
 * Registers the mod's single creative tab, which lists its five items. register must be given an
 * event bus so that the deferred tab is created when the creative-tab registry fires.
 */
package galraria.forgottenfrequency.neoforge.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Creative tab registration.
 */
public final class NeoForgeCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister
            .create(Registries.CREATIVE_MODE_TAB, "forgottenfrequency");

    /**
     * The icon and the contents are lambdas, so NeoForgeItems holders are resolved only when the
     * tab is built or shown, not when this class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.forgottenfrequency.main"))
                    .icon(() -> new ItemStack(NeoForgeItems.RADIO.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted here: radio,
                        // amulet, incense, field notes, music disc.
                        output.accept(NeoForgeItems.RADIO.get());
                        output.accept(NeoForgeItems.AMULET.get());
                        output.accept(NeoForgeItems.INCENSE.get());
                        output.accept(NeoForgeItems.FIELD_NOTES.get());
                        output.accept(NeoForgeItems.LOST_BROADCAST_MUSIC_DISC.get());
                    })
                    .build());

    private NeoForgeCreativeTabs() {
    }

    /**
     * Until this is called, MAIN is never bound, and calling MAIN.get() would fail.
     */
    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
