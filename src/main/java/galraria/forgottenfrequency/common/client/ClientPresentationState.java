/*
 * Keeps client-side presentation state in static volatile fields: the active radio warning, a
 * screen-static countdown with its intensity, and the last atmospheric event id and protection
 * source seen. Event handlers write the fields, tickClient counts the static down by one per call,
 * and readers use the getters. Volatile makes each single write visible to other threads.
 */
package galraria.forgottenfrequency.common.client;

public final class ClientPresentationState {
    private static final int SCREEN_STATIC_DURATION_TICKS = 40;

    private static volatile int warningDurationTicks;
    private static volatile float warningIntensity;
    private static volatile int screenStaticTicks;
    private static volatile float screenStaticIntensity;
    private static volatile String lastAtmosphericEventId;
    private static volatile String lastProtectionSource;

    private ClientPresentationState() {
    }

    /**
     * Stores the values as given; nothing in this class counts warningDurationTicks down, so they
     * stay until stopRadioWarning or another start.
     */
    public static void startRadioWarning(int durationTicks, float intensity) {
        warningDurationTicks = durationTicks;
        warningIntensity = intensity;
    }

    public static void stopRadioWarning() {
        warningDurationTicks = 0;
        warningIntensity = 0.0f;
    }

    public static void onAtmosphericEvent(String eventId) {
        lastAtmosphericEventId = eventId;
        // Only the "screen_static" id starts an overlay, with the fixed 40-tick duration at 0.90
        // intensity; any other id is just recorded.
        if ("screen_static".equals(eventId)) {
            startScreenStatic(SCREEN_STATIC_DURATION_TICKS, 0.90f);
        }
    }

    public static void startScreenStatic(int durationTicks, float intensity) {
        // While an overlay runs, both values can only grow. Duration is raised to at least 1 and
        // intensity clamped to 0..1, and each is kept only if larger than the current one.
        // Example: with 10 ticks left at 0.5, start(40, 1.3) gives 40 ticks at 1.0.
        screenStaticTicks = Math.max(screenStaticTicks, Math.max(1, durationTicks));
        screenStaticIntensity = Math.max(screenStaticIntensity, Math.max(0.0f, Math.min(1.0f, intensity)));
    }

    /**
     * On the last tick the intensity resets to 0, so the next startScreenStatic can set a lower
     * intensity than the previous overlay.
     */
    public static void tickClient() {
        if (screenStaticTicks > 0) {
            screenStaticTicks--;
            if (screenStaticTicks == 0) {
                screenStaticIntensity = 0.0f;
            }
        }
    }

    public static void onProtectionTriggered(String source) {
        lastProtectionSource = source;
    }

    public static int warningDurationTicks() {
        return warningDurationTicks;
    }

    public static float warningIntensity() {
        return warningIntensity;
    }

    public static String lastAtmosphericEventId() {
        return lastAtmosphericEventId;
    }

    public static String lastProtectionSource() {
        return lastProtectionSource;
    }

    public static int screenStaticTicks() {
        return screenStaticTicks;
    }

    public static float screenStaticIntensity() {
        return screenStaticIntensity;
    }
}
