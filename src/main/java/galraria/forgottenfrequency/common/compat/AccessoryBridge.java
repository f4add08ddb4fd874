/*
 * Declares a lookup for an entity's equipped amulet that takes and returns plain Object.
 */
package galraria.forgottenfrequency.common.compat;

public interface AccessoryBridge {
    Object findEquippedAmulet(Object entity);
}
