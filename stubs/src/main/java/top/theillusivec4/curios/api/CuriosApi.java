// Stand-in for Curios API (top.theillusivec4.curios.api), the parts the mod reaches by reflection: the curios inventory of each entity.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // This is always present, for any entity. Curios gives an empty Optional when the entity
        // has no curios inventory.
        return Optional.of(INVENTORIES.computeIfAbsent(entity, unused -> new ICuriosItemHandler()));
    }
}
