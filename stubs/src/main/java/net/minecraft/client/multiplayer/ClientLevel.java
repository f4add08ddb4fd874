// Stand-in for Minecraft 1.21 (Mojang names): the client's view of a level, sharing the server level's blocks as in single player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<LocalPlayer> players = new ArrayList<>();

    public ClientLevel(Level serverLevel) {
        super(serverLevel, true);
    }

    @Override
    public List<LocalPlayer> players() {
        return players;
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        // distanceDelay is ignored here; Minecraft delays far sounds by their distance.
        playSound(null, x, y, z, sound, source, volume, pitch);
    }

    // Forge 1.20.1 (SRG names)
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay);
    }
}
