// Stand-in for Minecraft 1.21 (intermediary names): class_1144, SoundManager, over its Mojang twin.
package net.minecraft;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;

public final class class_1144 {
    public final SoundManager twin;

    class_1144(SoundManager twin) {
        this.twin = twin;
    }

    public void method_4873(SimpleSoundInstance sound) {
        twin.play(sound);
    }

    public void method_4875(class_2960 id, class_3419 category) {
        twin.stop(id == null ? null : id.twin, category == null ? null : category.twin);
    }
}
