// Stand-in for Minecraft 1.21 (intermediary names): class_9793, JukeboxSong, extending its Mojang twin.
package net.minecraft;

import net.minecraft.world.item.JukeboxSong;

public class class_9793 extends JukeboxSong {
}
