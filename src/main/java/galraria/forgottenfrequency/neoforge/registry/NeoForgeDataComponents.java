/*
 * Registers one item data component that stores an amulet's remaining charges as an integer. The
 * amulet item in NeoForgeItems uses this holder to set its default charge count.
 */
package galraria.forgottenfrequency.neoforge.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Data component registration for amulet charge state.
 */
public final class NeoForgeDataComponents {
    private static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister
            .create(Registries.DATA_COMPONENT_TYPE, "forgottenfrequency");

    /**
     * Codec.INT saves the value with the item stack, and VAR_INT sends it to clients, so both
     * sides see the same charge count.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> AMULET_CHARGES = DATA_COMPONENTS
            .register("amulet_charges", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    private NeoForgeDataComponents() {
    }

    /**
     * The amulet's supplier calls AMULET_CHARGES.get(), so this register must be attached to the
     * bus before the amulet item is constructed.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
