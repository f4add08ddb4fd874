/*
 * Immutable payload for sendAtmosphericEvent: event id, volume, pitch and position.
 */
package galraria.forgottenfrequency.common.network.s2c;

public record PlayAtmosphericEventS2C(String eventId, float volume, float pitch, double x, double y, double z) {
}
