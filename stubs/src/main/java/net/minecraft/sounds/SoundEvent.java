// Stand-in for Minecraft 1.21 (Mojang names): a sound event, named by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    protected SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** An event whose audible distance follows the volume it is played at. */
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return location.toString();
    }

    // Forge 1.20.1 (SRG names)
    public static SoundEvent m_262824_(ResourceLocation location) {
        return createVariableRangeEvent(location);
    }
}
