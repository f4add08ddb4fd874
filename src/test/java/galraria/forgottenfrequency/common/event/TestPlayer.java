package galraria.forgottenfrequency.common.event;

/**
 * A player as the shared code sees it.
 */
record TestPlayer(String stableKey, boolean isAlive, boolean isSpectator, boolean isCreative, boolean isOverworld)
        implements AnomalyTargetSelector.PlayerView {
    /**
     * A living, non-spectator, non-creative player in the overworld.
     */
    static TestPlayer living(String key) {
        return new TestPlayer(key, true, false, false, true);
    }
}
