/*
 * Looks for an amulet the player is wearing in a Curios slot, using reflection so that this code
 * has no compile-time link to the Curios classes. findEquippedAmulet first checks that the
 * argument is a LivingEntity and that the Curios mod is loaded. It then goes from the Curios
 * inventory, to its equipped-curios stack handler, to each slot's ItemStack. isAmulet tests each
 * stack, and the first match in slot order is returned. Every failed check or reflective error
 * yields null.
 */
package galraria.forgottenfrequency.neoforge.platform;

import java.lang.reflect.Method;
import java.util.Optional;

import galraria.forgottenfrequency.common.compat.AccessoryBridge;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public final class NeoForgeCuriosAccessoryBridge implements AccessoryBridge {
    private static final String CURIOS_MOD_ID = "curios";

    @Override
    public Object findEquippedAmulet(Object player) {
        // Callers pass an untyped player, so anything that is not a LivingEntity, including null,
        // gets no lookup.
        if (!(player instanceof LivingEntity livingEntity)) {
            return null;
        }
        // Without this check, Class.forName below would throw on every call when Curios is absent;
        // the catch would absorb it, but only after paying for a failed class lookup.
        if (!ModList.get().isLoaded(CURIOS_MOD_ID)) {
            return null;
        }

        try {
            Class<?> curiosApiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Method getInventory = curiosApiClass.getMethod("getCuriosInventory", LivingEntity.class);
            Object optional = getInventory.invoke(null, livingEntity);
            // getCuriosInventory is expected to return an Optional; an empty Optional, or a
            // non-Optional value, means the entity has no curios inventory.
            if (!(optional instanceof Optional<?> inventoryOptional) || inventoryOptional.isEmpty()) {
                return null;
            }

            Object handler = inventoryOptional.get();
            Method getEquippedCurios = handler.getClass().getMethod("getEquippedCurios");
            Object stacksHandler = getEquippedCurios.invoke(handler);
            if (stacksHandler == null) {
                return null;
            }

            Method getSlots = stacksHandler.getClass().getMethod("getSlots");
            Method getStackInSlot = stacksHandler.getClass().getMethod("getStackInSlot", int.class);
            // getSlots returns a boxed Integer through reflection, so it is unboxed here; zero
            // slots skips the loop and returns null.
            int slots = (Integer) getSlots.invoke(stacksHandler);

            for (int i = 0; i < slots; i++) {
                Object stackObj = getStackInSlot.invoke(stacksHandler, i);
                // Slots that hold non-ItemStack objects or empty stacks are skipped.
                if (stackObj instanceof ItemStack stack && isAmulet(stack)) {
                    return stack;
                }
            }
        } catch (Exception ignored) {
            // API not present at runtime or method signature differs.
        }

        return null;
    }

    private static boolean isAmulet(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // The match is on the exact registry id forgottenfrequency:amulet.
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return key != null
                && "forgottenfrequency".equals(key.getNamespace())
                && "amulet".equals(key.getPath());
    }
}
