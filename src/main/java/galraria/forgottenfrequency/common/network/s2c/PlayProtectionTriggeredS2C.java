/*
 * Immutable payload for sendProtectionTriggered: a source string and position.
 */
package galraria.forgottenfrequency.common.network.s2c;

public record PlayProtectionTriggeredS2C(String source, double x, double y, double z) {
}
