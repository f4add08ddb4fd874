// Stand-in for Minecraft 1.21 (Mojang names): what a player may do in its game mode.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: blocks and items are not used up. */
    public boolean instabuild;
}
