/*
 * Decides whether a harmful event reaches a player, using callbacks the platform supplies through
 * Access. A held ward is checked first and consumed. If there is no ward, an amulet is looked up
 * in the accessory slot before the inventory; one charge is spent, the amulet is broken if none
 * remain, and a ward is granted. The result is APPLIED only when neither a ward nor an amulet is
 * found.
 */
package galraria.forgottenfrequency.common.event;

/**
 * Generic protection flow that can be bound to platform-specific player/item accessors.
 */
public final class ProtectionResolver {
    private ProtectionResolver() {}

    public static ProtectionResolution resolve(Access access) {
        if (access.hasWard()) {
            access.consumeWard();
            access.onBlockedByWard();
            return ProtectionResolution.BLOCKED_BY_WARD;
        }

        Object amulet = access.findAccessoryAmulet();
        if (amulet == null) {
            amulet = access.findInventoryAmulet();
        }

        // Blocking with an amulet also grants a ward, so the next harmful event is blocked by that
        // ward without spending another charge. Even the last charge, which breaks the amulet,
        // still yields a ward.
        if (amulet != null) {
            boolean hasChargesLeft = access.consumeAmuletCharge(amulet);
            if (!hasChargesLeft) {
                access.breakAmulet(amulet);
            }
            access.grantWard();
            access.onBlockedByAmulet();
            return ProtectionResolution.BLOCKED_BY_AMULET;
        }

        return ProtectionResolution.APPLIED;
    }

    /**
     * Amulet handles are opaque Objects that the finders return and that are passed back to
     * consumeAmuletCharge and breakAmulet, with null meaning no amulet. consumeAmuletCharge
     * reports whether any charges remain after the spend.
     */
    public interface Access {
        boolean hasWard();
        void consumeWard();
        Object findInventoryAmulet();
        Object findAccessoryAmulet();
        boolean consumeAmuletCharge(Object amuletHandle);
        void breakAmulet(Object amuletHandle);
        void grantWard();
        void onBlockedByWard();
        void onBlockedByAmulet();
    }
}
