/*
 * Item constants: the ward's 12000 ticks is ten minutes at 20 ticks per second.
 */
package galraria.forgottenfrequency.common.item;

public final class FFItemRules {
    public static final int WARD_DURATION_TICKS = 12000;
    public static final int DEFAULT_AMULET_CHARGES = 3;
    public static final String AMULET_CHARGES_TAG = "ff_amulet_charges";

    private FFItemRules() {
    }
}
