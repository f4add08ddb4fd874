/*
 * Looks for this mod's amulet in a living entity's Curios slots, reaching Curios only through
 * reflection so no compile-time link to it is needed. It returns the first matching ItemStack in
 * slot order. It returns null when the argument is not a LivingEntity, Curios is not loaded, the
 * entity has no Curios inventory, no slot holds the amulet, or any reflective step throws.
 */
package galraria.forgottenfrequency.forge.platform;

import java.lang.reflect.Method;
import java.util.Optional;

import galraria.forgottenfrequency.common.compat.AccessoryBridge;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public final class ForgeCuriosAccessoryBridge implements AccessoryBridge {
    private static final String CURIOS_MOD_ID = "curios";

    @Override
    public Object findEquippedAmulet(Object player) {
        if (player instanceof LivingEntity livingEntity) {
            // Checking the mod list first avoids attempting Class.forName at all when Curios is
            // absent.
            if (!ModList.get().isLoaded(CURIOS_MOD_ID)) {
                return null;
            }

            try {
                Class<?> curiosApiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
                Method getInventory = curiosApiClass.getMethod("getCuriosInventory", LivingEntity.class);
                // The method is static, so it is invoked with a null receiver, and its result is
                // expected to be an Optional of the inventory handler.
                Object optional = getInventory.invoke(null, livingEntity);
                if (optional instanceof Optional<?> inventoryOptional && !inventoryOptional.isEmpty()) {
                    Object handler = inventoryOptional.get();
                    // Lookups go through the runtime class with getMethod, which finds only public
                    // methods.
                    Method getEquippedCurios = handler.getClass().getMethod("getEquippedCurios");
                    Object stacksHandler = getEquippedCurios.invoke(handler);
                    if (stacksHandler == null) {
                        return null;
                    }

                    Method getSlots = stacksHandler.getClass().getMethod("getSlots");
                    Method getStackInSlot = stacksHandler.getClass().getMethod("getStackInSlot", int.class);
                    // The cast assumes getSlots returns an Integer; any other type throws and
                    // lands in the catch below.
                    int slots = (Integer) getSlots.invoke(stacksHandler);
                    for (int i = 0; i < slots; i++) {
                        Object stackObj = getStackInSlot.invoke(stacksHandler, i);
                        if (stackObj instanceof ItemStack stack && isAmulet(stack)) {
                            return stack;
                        }
                    }
                }
            } catch (Exception ignored) {
                // Any reflective failure, such as a missing class, a changed signature or a bad
                // cast, gives the same null result as having no amulet equipped.
                return null;
            }
        }
        return null;
    }

    /**
     * The item is identified by its registry key forgottenfrequency:amulet rather than by
     * comparing item instances, so this lookup does not depend on ForgeItems.
     */
    private static boolean isAmulet(ItemStack stack) {
        // Stacks for which m_41619_ is true are rejected before the registry lookup.
        if (stack.m_41619_()) {
            return false;
        }

        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return key != null
                && "forgottenfrequency".equals(key.m_135827_())
                && "amulet".equals(key.m_135815_());
    }
}
