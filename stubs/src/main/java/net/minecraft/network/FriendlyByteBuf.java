// Stand-in for Minecraft 1.21 (Mojang names): the byte buffer payload codecs read and write.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** Shares the wrapped buffer's bytes; reads and writes go through this buffer's own indexes. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
