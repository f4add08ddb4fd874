/*
 * Holds a static bootstrap entry point; the class cannot be instantiated.
 */
package galraria.forgottenfrequency.common.registry;

public final class FFCommonRegistries {
    private FFCommonRegistries() {
    }

    public static void bootstrap() {
    }
}
