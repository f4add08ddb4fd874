// Stand-in for Minecraft 1.21 (Mojang names): a background music track.
package net.minecraft.sounds;

public class Music {
    private final SoundEvent event;

    public Music(SoundEvent event) {
        this.event = event;
    }

    public SoundEvent getEvent() {
        return event;
    }
}
