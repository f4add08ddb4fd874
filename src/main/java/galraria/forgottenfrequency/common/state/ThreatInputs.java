/*
 * Yes/no conditions for one threat step; ThreatCalculator.tick turns the flags it reads into gain
 * or decay.
 */
package galraria.forgottenfrequency.common.state;

public record ThreatInputs(
        boolean peaceful,
        boolean night,
        boolean thunderstorm,
        boolean underground,
        boolean darkness,
        boolean lowHealthPresence,
        boolean nearBed,
        boolean nearCampfire,
        boolean inLitBase,
        boolean lowActivity
) {
}
