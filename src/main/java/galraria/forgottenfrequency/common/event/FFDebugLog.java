/*
 * Builds one-line debug strings for each stage of the anomaly pipeline: heartbeat, candidate roll
 * or skip, event selection, warning start or stop, targets, protection, harmful application and
 * no-op. Each string starts with "[FF-DEBUG] stage=<name>" and is followed by space-separated
 * key=value pairs, so lines can be filtered by stage. The methods only format and return text and
 * keep no state, so the caller decides whether and where to print. Doubles and floats pass through
 * dec so they always print with three decimals.
 */
package galraria.forgottenfrequency.common.event;

import java.util.List;
import java.util.Locale;

/**
 * Small shared debug log formatter for anomaly pipeline visibility.
 */
public final class FFDebugLog {
    private FFDebugLog() {}

    /**
     * A null scheduledEventId goes through safe and prints as "none", so the scheduled field is
     * always readable. The other String arguments in this class are concatenated directly, so a
     * null there prints as "null".
     */
    public static String heartbeat(long tick, AnomalyPhase phase, double threat, int players, boolean warningActive, String scheduledEventId) {
        return "[FF-DEBUG] stage=heartbeat tick=" + tick + " phase=" + phase + " threat=" + dec(threat)
                + " players=" + players + " warningActive=" + warningActive
                + " scheduled=" + safe(scheduledEventId);
    }

    /**
     * Each roll is logged next to its chance, and the cooldown and difficulty flags sit beside
     * them, so one line holds every input of the candidate decision. For example,
     * harmfulRoll=0.120 harmfulChance=0.250 harmfulOffCooldown=false.
     */
    public static String candidateRoll(
            long tick,
            double threat,
            double harmfulRoll,
            double harmfulChance,
            boolean harmfulOffCooldown,
            boolean harmfulAllowedInDifficulty,
            double atmosphericRoll,
            double atmosphericChance,
            boolean atmosphericOffCooldown
    ) {
        return "[FF-DEBUG] stage=candidate tick=" + tick + " threat=" + dec(threat)
                + " harmfulRoll=" + dec(harmfulRoll) + " harmfulChance=" + dec(harmfulChance)
                + " harmfulOffCooldown=" + harmfulOffCooldown + " harmfulAllowed=" + harmfulAllowedInDifficulty
                + " atmosphericRoll=" + dec(atmosphericRoll) + " atmosphericChance=" + dec(atmosphericChance)
                + " atmosphericOffCooldown=" + atmosphericOffCooldown;
    }

    public static String candidateSkip(long tick, String reason) {
        return "[FF-DEBUG] stage=candidate_skip tick=" + tick + " reason=" + reason;
    }

    public static String eventSelected(long tick, String eventId, AnomalyCategory category, double threat, boolean warning) {
        return "[FF-DEBUG] stage=event_selected tick=" + tick + " id=" + eventId
                + " category=" + category + " threat=" + dec(threat) + " warning=" + warning;
    }

    /**
     * The action string becomes part of the stage name, so an action of "start" yields
     * stage=warning_start. The int is logged as ticks= whether the caller passes a full duration
     * or a remaining count.
     */
    public static String warningDispatch(String action, long tick, String eventId, int durationOrRemainingTicks, float intensity, int recipients) {
        return "[FF-DEBUG] stage=warning_" + action + " tick=" + tick + " id=" + eventId
                + " ticks=" + durationOrRemainingTicks + " intensity=" + dec(intensity)
                + " recipients=" + recipients;
    }

    /**
     * Uses the same warning_<action> stage naming as warningDispatch but carries no tick count or
     * intensity.
     */
    public static String warningStop(String action, long tick, String eventId, int recipients) {
        return "[FF-DEBUG] stage=warning_" + action + " tick=" + tick + " id=" + eventId + " recipients=" + recipients;
    }

    /**
     * selectedPlayers is printed through List.toString, giving for example players=[a, b].
     */
    public static String eventTargets(long tick, String eventId, AnomalyCategory category, int eligible, int selected, List<String> selectedPlayers) {
        return "[FF-DEBUG] stage=targets tick=" + tick + " id=" + eventId + " category=" + category
                + " eligible=" + eligible + " selected=" + selected + " players=" + selectedPlayers;
    }

    public static String protectionResolution(long tick, String eventId, String playerKey, ProtectionResolution resolution) {
        return "[FF-DEBUG] stage=protection tick=" + tick + " id=" + eventId + " player=" + playerKey
                + " result=" + resolution;
    }

    public static String harmfulApplied(long tick, String eventId, String playerKey) {
        return "[FF-DEBUG] stage=harmful_applied tick=" + tick + " id=" + eventId + " player=" + playerKey;
    }

    /**
     * The reroll fields record how many attempts of the limit were used when an event affected
     * nothing, e.g. rerollAttempt=1 rerollLimit=3.
     */
    public static String eventNoop(long tick, String eventId, String reason, int affectedCount, int rerollAttempt, int rerollLimit) {
        return "[FF-DEBUG] stage=event_noop tick=" + tick + " id=" + eventId
                + " affected=" + affectedCount + " reason=" + reason
                + " rerollAttempt=" + rerollAttempt + " rerollLimit=" + rerollLimit;
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot whatever the server locale is, so 0.5 becomes
     * "0.500" and 1.2345 becomes "1.235".
     */
    private static String dec(double value) {
        return String.format(Locale.ROOT, "%.3f", value);
    }

    private static String safe(String value) {
        return value == null ? "none" : value;
    }
}
