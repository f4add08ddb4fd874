// Stand-in for Minecraft 1.21 (Mojang names): the game client: local player and level, sounds, music and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvents;

public class Minecraft {
    private static final Music GAME_MUSIC = new Music(SoundEvents.MUSIC_GAME);
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    /** The screen shown, null when none is. */
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final Window window = new Window(854, 480, 2);
    private final MinecraftServer singleplayerServer;

    public Minecraft(MinecraftServer singleplayerServer) {
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Enters the world the server player is in. */
    public void joinWorld(ServerPlayer serverPlayer) {
        level = new ClientLevel(serverPlayer.level());
        player = new LocalPlayer(level, serverPlayer);
        level.players().add(player);
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /** The music that fits now: game music while in a world, none otherwise. */
    public Music getSituationalMusic() {
        // The game gives menu music outside a world and chooses music by screen, dimension and
        // biome inside one.
        return player != null ? GAME_MUSIC : null;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    // Forge 1.20.1 (SRG names)
    /** Minecraft 1.20.1's player and level; m_91087_ brings them in step before Forge code reads them. */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;

    public static Minecraft m_91087_() {
        Minecraft minecraft = getInstance();
        minecraft.f_91074_ = minecraft.player;
        minecraft.f_91073_ = minecraft.level;
        return minecraft;
    }

    public SoundManager m_91106_() {
        return getSoundManager();
    }

    public MusicManager m_91397_() {
        return getMusicManager();
    }

    public Music m_91107_() {
        return getSituationalMusic();
    }

    public Window m_91268_() {
        return getWindow();
    }

    public void m_91152_(Screen screen) {
        setScreen(screen);
    }
}
