/*
 * Looks for a forgottenfrequency:amulet stack among a living entity's Trinkets equipment and
 * returns null when there is none. findEquippedAmulet checks that the mod is loaded, then reaches
 * the entity's component and its equipped entries through reflection. Each entry is unpacked by
 * extractStack and tested by isAmulet.
 */
package galraria.forgottenfrequency.fabric.platform;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Optional;

import galraria.forgottenfrequency.common.compat.AccessoryBridge;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FabricTrinketsAccessoryBridge implements AccessoryBridge {
    private static final String TRINKETS_MOD_ID = "trinkets";

    @Override
    public Object findEquippedAmulet(Object player) {
        if (!(player instanceof class_1309 livingEntity)) {
            return null;
        }

        if (!FabricLoader.getInstance().isModLoaded(TRINKETS_MOD_ID)) {
            return null;
        }

        // Trinkets is an optional dependency, so its API is reached via reflection
        try {
            Class<?> apiClass = Class.forName("dev.emi.trinkets.api.TrinketsApi");
            Method getComponent = apiClass.getMethod("getTrinketComponent", class_1309.class);
            // The static method takes a null receiver. A result that is not a non-empty Optional
            // ends the search with null.
            Object optional = getComponent.invoke(null, livingEntity);
            if (!(optional instanceof Optional<?> componentOptional) || componentOptional.isEmpty()) {
                return null;
            }

            Object component = componentOptional.get();
            Method getAllEquipped = component.getClass().getMethod("getAllEquipped");
            Object equipped = getAllEquipped.invoke(component);

            if (!(equipped instanceof Collection<?> entries)) {
                return null;
            }

            // Entries are checked in the collection's iteration order and the first match wins, so
            // with two amulets equipped the one iterated first is returned.
            for (Object entry : entries) {
                class_1799 stack = extractStack(entry);
                if (stack != null && isAmulet(stack)) {
                    return stack;
                }
            }
        } catch (Exception ignored) {
            // Any reflection failure, such as a renamed method or a changed signature, is reported
            // as no amulet rather than as an error.
            return null;
        }

        return null;
    }

    /**
     * Tries getRight, then getSecond. A missing method, an exception or a non-stack value from the
     * first falls through to the second, and null comes back if neither yields a stack.
     */
    private static class_1799 extractStack(Object pairLike) {
        if (pairLike == null) {
            return null;
        }

        try {
            Method right = pairLike.getClass().getMethod("getRight");
            Object stackObj = right.invoke(pairLike);
            if (stackObj instanceof class_1799 stack) {
                return stack;
            }
        } catch (Exception ignored) {
        }

        try {
            Method second = pairLike.getClass().getMethod("getSecond");
            Object stackObj = second.invoke(pairLike);
            if (stackObj instanceof class_1799 stack) {
                return stack;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    private static boolean isAmulet(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Uses the same registry that FabricItems registers into and compares the identifier's
        // parts with the pair AMULET is registered under.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id != null && "forgottenfrequency".equals(id.method_12836()) && "amulet".equals(id.method_12832());
    }
}
