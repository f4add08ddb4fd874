// Stand-in for Minecraft 1.20.1 (Mojang names): a screen the client shows.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
