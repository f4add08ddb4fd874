/*
 * Advances the global threat level by one step from yes/no conditions and server config
 * multipliers, keeping the result between 0 and 100.
 */
package galraria.forgottenfrequency.common.state;

import galraria.forgottenfrequency.common.config.FFServerConfig;

public final class ThreatCalculator {
    private static final double MIN_THREAT = 0.0D;
    private static final double MAX_THREAT = 100.0D;

    private ThreatCalculator() {
    }

    /**
     * Example with both multipliers at 1.0: night plus underground gains 0.80 and being near a bed
     * decays 0.25, so 50.0 becomes 50.55. From 99.9 with night only, the sum of 100.35 is clamped
     * to 100.
     */
    public static double tick(double currentThreat, ThreatInputs inputs, FFServerConfig config) {
        double gain = 0.0D;
        double decay = 0.0D;

        if (inputs.night()) gain += 0.45D;
        if (inputs.thunderstorm()) gain += 0.40D;
        if (inputs.underground()) gain += 0.35D;
        if (inputs.darkness()) gain += 0.30D;
        if (inputs.lowHealthPresence()) gain += 0.25D;
        if (inputs.nearBed()) decay += 0.25D;
        if (inputs.nearCampfire()) decay += 0.20D;
        if (inputs.inLitBase()) decay += 0.30D;
        if (inputs.lowActivity()) decay += 0.15D;

        gain *= config.globalThreatGainMultiplier;
        decay *= config.globalThreatDecayMultiplier;

        double next = currentThreat + gain - decay;
        if (next < MIN_THREAT) return MIN_THREAT;
        if (next > MAX_THREAT) return MAX_THREAT;
        return next;
    }
}
