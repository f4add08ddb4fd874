/*
 * Holds the active server and client configs as static references that start from defaults. The
 * apply methods replace a whole object, and the getters return the live instance, so field edits
 * on it take effect directly.
 */
package galraria.forgottenfrequency.common.config;

public final class FFConfigAccess {
    private static FFServerConfig server = FFServerConfig.defaults();
    private static FFClientConfig client = FFClientConfig.defaults();

    private FFConfigAccess() {
    }

    public static FFServerConfig server() {
        return server;
    }

    public static FFClientConfig client() {
        return client;
    }

    public static void applyServer(FFServerConfig config) {
        server = config;
    }

    public static void applyClient(FFClientConfig config) {
        client = config;
    }
}
