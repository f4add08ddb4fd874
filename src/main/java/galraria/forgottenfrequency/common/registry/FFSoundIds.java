/*
 * Thirteen bare sound id path strings, without a namespace, for radio, amulet, ward, incense, disc
 * and ambient cues; the class only holds constants and cannot be instantiated.
 */
package galraria.forgottenfrequency.common.registry;

public final class FFSoundIds {
    /**
     * Each value is the constant's name in lowercase snake case, so RADIO_STATIC maps to
     * radio_static.
     */
    public static final String RADIO_STATIC = "radio_static";
    public static final String WHISPERS = "whispers";
    public static final String STICK_CRACK = "stick_crack";
    public static final String RUNNING_BEHIND = "running_behind";
    public static final String AMULET_TRIGGER = "amulet_trigger";
    public static final String WARD_ABSORB = "ward_absorb";
    public static final String INCENSE_ACTIVATE = "incense_activate";
    public static final String LOST_BROADCAST = "lost_broadcast";
    public static final String FLAME_FALTER = "flame_falter";
    public static final String COLD_BREATH = "cold_breath";
    public static final String RADIO_NUMBERS = "radio_numbers";
    public static final String MUSIC_CUT_STINGER = "music_cut_stinger";
    public static final String SCREEN_STATIC = "screen_static";

    private FFSoundIds() {
    }
}
