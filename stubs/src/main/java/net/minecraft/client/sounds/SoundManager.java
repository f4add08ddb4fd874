// Stand-in for Minecraft 1.21 (Mojang names): the client sound engine; it records the sounds played and stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

import standin.Output;

public class SoundManager {
    /** Every sound started, in order. */
    public final List<SimpleSoundInstance> played = new ArrayList<>();
    /** Every sound stopped, in order. */
    public final List<SimpleSoundInstance> stopped = new ArrayList<>();
    private final List<SimpleSoundInstance> active = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        played.add(sound);
        active.add(sound);
        Output.line("[client sound] " + sound);
    }

    /** Stops the playing sounds of that id (any when null) and that source (any when null). */
    public void stop(ResourceLocation id, SoundSource source) {
        for (SimpleSoundInstance sound : List.copyOf(active)) {
            if ((id == null || id.equals(sound.getLocation())) && (source == null || source == sound.getSource())) {
                active.remove(sound);
                stopped.add(sound);
                Output.line("[client sound stopped] " + sound);
            }
        }
    }

    public boolean isActive(SimpleSoundInstance sound) {
        return active.contains(sound);
    }

    // Forge 1.20.1 (SRG names)
    public void m_120367_(SimpleSoundInstance sound) {
        play(sound);
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        stop(id, source);
    }
}
