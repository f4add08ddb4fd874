/*
 * Bare item id paths, without a namespace, for the mod's five items; InventoryItemChecks compares
 * inventory slot paths against these strings.
 */
package galraria.forgottenfrequency.common.item;

public final class FFItemIds {
    public static final String RADIO = "radio";
    public static final String AMULET = "amulet";
    public static final String INCENSE = "incense";
    public static final String FIELD_NOTES = "field_notes";
    public static final String LOST_BROADCAST_MUSIC_DISC = "lost_broadcast_music_disc";

    private FFItemIds() {
    }
}
