// Stand-in for Minecraft 1.21 (Mojang names): the byte buffer payload codecs read and write.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;

/** Shares the wrapped buffer's bytes; reads and writes go through this buffer's own indexes. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * The game's FriendlyByteBuf moves the source's own indexes; here they stay put.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    // Forge 1.20.1 (SRG names)
    public FriendlyByteBuf m_130070_(String value) {
        ByteBufCodecs.STRING_UTF8.encode(this, value);
        return this;
    }

    public String m_130277_() {
        return ByteBufCodecs.STRING_UTF8.decode(this);
    }
}
