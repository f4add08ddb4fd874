/*
 * Mutable server tuning in public fields: master and per-event switches, base chances per
 * category, cooldowns and intervals in ticks, threat gain and decay multipliers, push settings,
 * warning length bounds and debug options. defaults() returns a fresh instance with the
 * initializer values.
 */
package galraria.forgottenfrequency.common.config;

public final class FFServerConfig {
    public boolean anomalyEnabled = true;

    public double baseAtmosphericChance = 0.04;
    public double baseHarmfulChance = 0.01;
    public int minHarmfulCooldownTicks = 36_000;

    public double globalThreatGainMultiplier = 1.0;
    public double globalThreatDecayMultiplier = 1.0;

    public boolean pushEnabled = true;
    public double pushStrength = 2.5;
    public double pushWeightMultiplier = 1.0;

    public boolean worksInPeaceful = false;
    public boolean affectCreativePlayers = false;

    /**
     * AnomalyDebugActions takes the integer mean of these two bounds as its default warning
     * length, floored at 20; the defaults give (40+100)/2 = 70.
     */
    public int radioWarningMinTicks = 40;
    public int radioWarningMaxTicks = 100;

    public int playerJoinGraceTicks = 6_000;
    /**
     * AnomalyDebugActions uses this as the target limit for harmful events, while atmospheric
     * events may take every eligible candidate.
     */
    public int harmfulTargetMaxPlayers = 1;

    public int eventSelectionIntervalTicks = 20;
    public int minAtmosphericIntervalTicks = 12_000;
    public double atmosphericThreatChanceBonus = 0.08;
    public double harmfulThreatChanceBonus = 0.05;

    public boolean debugLogs = false;
    public boolean debugLogsVerbose = false;
    public int debugLogTickInterval = 200;
    public boolean debugEventRateBoostEnabled = false;
    public double debugEventRateMultiplier = 1.0;

    public boolean eventWhispersEnabled = true;
    public boolean eventStickCrackEnabled = true;
    public boolean eventRunningBehindEnabled = true;
    public boolean eventRadioStaticEnabled = true;
    public boolean eventLightFlickerEnabled = true;
    public boolean eventUnseenHandEnabled = true;
    public boolean eventBellRingEnabled = true;
    public boolean eventFlameFalterEnabled = true;
    public boolean eventColdBreathEnabled = true;
    public boolean eventScreenStaticEnabled = true;
    public boolean eventRadioNumbersEnabled = true;
    public boolean eventMusicCutEnabled = true;
    public boolean eventStrikeEnabled = true;
    public boolean eventNauseaEnabled = true;
    public boolean eventPoisonEnabled = true;
    public boolean eventPushEnabled = true;
    public boolean eventWeaknessEnabled = true;
    public boolean eventDarknessEnabled = true;

    public static FFServerConfig defaults() {
        return new FFServerConfig();
    }
}
