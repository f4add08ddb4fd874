/*
 * Checks that ThreatCalculator.tick, with the default server config, clamps its result to 0 to
 * 100, both when a step would cross a bound and when the input already lies outside it.
 */
package galraria.forgottenfrequency.common.state;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFServerConfig;

class ThreatCalculatorTest {
    @Test
    void threatStaysWithinZeroToHundred() {
        // gains sets the second to sixth flags and decays the last four. none sets no flag, so the
        // last two asserts see the clamp alone: 150 becomes 100 and -5 becomes 0.
        ThreatInputs gains = new ThreatInputs(false, true, true, true, true, true, false, false, false, false);
        ThreatInputs decays = new ThreatInputs(false, false, false, false, false, false, true, true, true, true);
        ThreatInputs none = new ThreatInputs(false, false, false, false, false, false, false, false, false, false);
        FFServerConfig config = new FFServerConfig();
        assertEquals(100.0, ThreatCalculator.tick(99.5, gains, config));
        assertEquals(0.0, ThreatCalculator.tick(0.3, decays, config));
        assertEquals(100.0, ThreatCalculator.tick(150.0, none, config));
        assertEquals(0.0, ThreatCalculator.tick(-5.0, none, config));
    }
}
