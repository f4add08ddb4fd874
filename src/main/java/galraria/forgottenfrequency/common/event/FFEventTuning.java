/*
 * Maps event ids to fixed tuning values: volume and pitch for atmospheric cues, and damage,
 * duration and push boost for harmful effects. Both maps are switch expressions over the
 * FFEventIds constants, and any id without a case falls to a neutral default instead of failing.
 */
package galraria.forgottenfrequency.common.event;

/**
 * Centralized tuning values for atmospheric/harmful events.
 */
public final class FFEventTuning {
    private FFEventTuning() {}

    /**
     * Only five atmospheric ids have their own values; bell ring, music cut and the others get 1.0
     * volume and 1.0 pitch. A null eventId throws NullPointerException from the string switch.
     */
    public static AtmosphericCue atmosphericCue(String eventId) {
        return switch (eventId) {
            case FFEventIds.WHISPERS -> new AtmosphericCue(0.90F, 1.18F);
            case FFEventIds.STICK_CRACK -> new AtmosphericCue(1.00F, 0.92F);
            case FFEventIds.RUNNING_BEHIND -> new AtmosphericCue(0.95F, 0.98F);
            case FFEventIds.RADIO_STATIC -> new AtmosphericCue(0.80F, 1.00F);
            case FFEventIds.LIGHT_FLICKER -> new AtmosphericCue(0.70F, 1.34F);
            default -> new AtmosphericCue(1.0F, 1.0F);
        };
    }

    /**
     * Strike is the only case with direct damage (4.0) and no duration. Nausea, poison, weakness
     * and darkness differ only in duration ticks, for example 240 for nausea. Every case,
     * including the default, uses 0.35 as the push vertical boost.
     */
    public static HarmfulEffect harmful(String eventId) {
        return switch (eventId) {
            case FFEventIds.STRIKE -> new HarmfulEffect(4.0F, 0, 0.35D);
            case FFEventIds.NAUSEA -> new HarmfulEffect(0.0F, 240, 0.35D);
            case FFEventIds.POISON -> new HarmfulEffect(0.0F, 200, 0.35D);
            case FFEventIds.WEAKNESS -> new HarmfulEffect(0.0F, 300, 0.35D);
            case FFEventIds.DARKNESS -> new HarmfulEffect(0.0F, 160, 0.35D);
            case FFEventIds.PUSH -> new HarmfulEffect(0.0F, 0, 0.35D);
            default -> new HarmfulEffect(0.0F, 0, 0.35D);
        };
    }

    public record AtmosphericCue(float volume, float pitch) {
    }

    public record HarmfulEffect(float directDamage, int effectDurationTicks, double pushVerticalBoost) {
    }
}
