/*
 * Empty payload for sendStopRadioWarning; the message type alone carries meaning.
 */
package galraria.forgottenfrequency.common.network.s2c;

public record StopRadioWarningS2C() {
}
