// Stand-in for Forge's FML: the side this process runs as (a client, as in single player).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Fixed to CLIENT here; in FML it is the side the game was launched as.
     */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
