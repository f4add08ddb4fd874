/*
 * Registers one creative-mode tab under the forgottenfrequency namespace through a deferred
 * register, labelled by the itemGroup.forgottenfrequency.main key and showing the radio as its
 * icon. The tab lists five items taken from ForgeItems. register must be handed the mod event bus
 * before the tab exists.
 */
package galraria.forgottenfrequency.forge.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "forgottenfrequency");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.forgottenfrequency.main"))
                    .m_257737_(() -> new ItemStack(ForgeItems.RADIO.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in this order. Each get() needs the item to be registered
                        // already, which holds because this lambda runs only when the tab contents
                        // are built, not at class load.
                        output.m_246326_(ForgeItems.RADIO.get());
                        output.m_246326_(ForgeItems.AMULET.get());
                        output.m_246326_(ForgeItems.INCENSE.get());
                        output.m_246326_(ForgeItems.FIELD_NOTES.get());
                        output.m_246326_(ForgeItems.LOST_BROADCAST_MUSIC_DISC.get());
                    })
                    .m_257652_());

    private ForgeCreativeTabs() {
    }

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
