// Stand-in for Minecraft 1.21 (intermediary names): class_9129, RegistryByteBuf (Mojang RegistryFriendlyByteBuf), extending the Mojang FriendlyByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;

public class class_9129 extends FriendlyByteBuf {
    public class_9129(ByteBuf source) {
        super(source);
    }
}
