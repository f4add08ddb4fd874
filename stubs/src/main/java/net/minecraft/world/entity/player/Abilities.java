// Stand-in for Minecraft 1.21 (Mojang names): what a player may do in its game mode.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: blocks and items are not used up. */
    public boolean instabuild;

    // Forge 1.20.1 (SRG names)
    /** Minecraft 1.20.1's instabuild; Player.m_150110_ brings it in step before Forge code reads it. */
    public boolean f_35937_;
}
