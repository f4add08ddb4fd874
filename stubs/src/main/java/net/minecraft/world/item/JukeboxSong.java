// Stand-in for Minecraft 1.21 (Mojang names): a song a jukebox plays, loaded from data files.
package net.minecraft.world.item;

public class JukeboxSong {
}
