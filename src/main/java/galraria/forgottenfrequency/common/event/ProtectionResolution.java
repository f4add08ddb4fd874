package galraria.forgottenfrequency.common.event;

/**
 * Result of protection resolution for a harmful event.
 */
public enum ProtectionResolution {
    /**
     * Ordered from the first check the resolver makes to the fallthrough result.
     */
    BLOCKED_BY_WARD,
    BLOCKED_BY_AMULET,
    APPLIED
}
