/*
 * Immutable payload for sendStartRadioWarning: warning duration in ticks, intensity.
 */
package galraria.forgottenfrequency.common.network.s2c;

public record StartRadioWarningS2C(int durationTicks, float intensity) {
}
