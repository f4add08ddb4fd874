/*
 * Prefixes a path with the mod namespace to form identifier strings.
 */
package galraria.forgottenfrequency.common.util;

public final class FFIds {
    private FFIds() {
    }

    public static String id(String path) {
        return "forgottenfrequency:" + path;
    }
}
