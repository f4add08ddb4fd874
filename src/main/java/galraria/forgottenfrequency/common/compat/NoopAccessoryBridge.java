/*
 * Shared accessory lookup that reports no amulet for any entity by always returning null.
 */
package galraria.forgottenfrequency.common.compat;

public final class NoopAccessoryBridge implements AccessoryBridge {
    public static final NoopAccessoryBridge INSTANCE = new NoopAccessoryBridge();

    private NoopAccessoryBridge() {
    }

    @Override
    public Object findEquippedAmulet(Object entity) {
        return null;
    }
}
