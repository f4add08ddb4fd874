/*
 * Holds the string keys of the built-in anomaly events. FFEventRegistryBootstrap registers events
 * under these ids and FFEventTuning switches on them, so changing a value changes the key in both
 * places. They are compile-time constants, which is what allows them to be used as switch case
 * labels.
 */
package galraria.forgottenfrequency.common.event;

/**
 * Stable runtime keys for the built-in anomaly set.
 */
public final class FFEventIds {
    public static final String WHISPERS = "whispers";
    public static final String STICK_CRACK = "stick_crack";
    public static final String RUNNING_BEHIND = "running_behind";
    public static final String RADIO_STATIC = "radio_static";
    public static final String LIGHT_FLICKER = "light_flicker";
    public static final String UNSEEN_HAND = "unseen_hand";
    public static final String BELL_RING = "bell_ring";
    public static final String FLAME_FALTER = "flame_falter";
    public static final String COLD_BREATH = "cold_breath";
    public static final String SCREEN_STATIC = "screen_static";
    public static final String RADIO_NUMBERS = "radio_numbers";
    public static final String MUSIC_CUT = "music_cut";

    /**
     * The ids from here down are registered in the HARMFUL category, and those above are
     * registered as ATMOSPHERIC.
     */
    public static final String STRIKE = "strike";
    public static final String NAUSEA = "nausea";
    public static final String POISON = "poison";
    public static final String PUSH = "push";
    public static final String WEAKNESS = "weakness";
    public static final String DARKNESS = "darkness";

    private FFEventIds() {}
}
