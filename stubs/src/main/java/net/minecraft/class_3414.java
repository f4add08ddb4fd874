// Stand-in for Minecraft 1.21 (intermediary names): class_3414, SoundEvent, extending its Mojang twin.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class class_3414 extends SoundEvent {
    protected class_3414(ResourceLocation location) {
        super(location);
    }

    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id.twin);
    }

    static class_3414 of(SoundEvent event) {
        return new class_3414(event.getLocation());
    }
}
