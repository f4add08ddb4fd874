// Stand-in for Minecraft 1.21 (intermediary names): class_638, ClientWorld (Mojang ClientLevel), over its Mojang twin.
package net.minecraft;

import net.minecraft.client.multiplayer.ClientLevel;

public class class_638 extends class_1937 {
    public final ClientLevel twin;

    class_638(ClientLevel twin) {
        super(twin);
        this.twin = twin;
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        twin.playLocalSound(x, y, z, sound, category.twin, volume, pitch, useDistance);
    }
}
