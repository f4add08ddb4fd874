/*
 * Holds the string id of the ward effect as a constant in a holder that cannot be instantiated.
 */
package galraria.forgottenfrequency.common.effect;

public final class FFEffectIds {
    public static final String WARD = "ward";

    private FFEffectIds() {
    }
}
