// Stand-in for Minecraft 1.21 (intermediary names): class_746, ClientPlayerEntity (Mojang LocalPlayer), over its Mojang twin.
package net.minecraft;

import net.minecraft.client.player.LocalPlayer;

public class class_746 extends class_1657 {
    class_746(LocalPlayer twin) {
        super(twin);
    }
}
