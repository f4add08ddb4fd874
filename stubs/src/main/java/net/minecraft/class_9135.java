// Stand-in for Minecraft 1.21 (intermediary names): class_9135, PacketCodecs (Mojang ByteBufCodecs), over its Mojang twin.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBufCodecs.BOOL);
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.of(StreamCodec.of(ByteBuf::readInt, ByteBuf::writeInt));
    public static final class_9139<ByteBuf, Float> field_48552 = class_9139.of(ByteBufCodecs.FLOAT);
    public static final class_9139<ByteBuf, Double> field_48553 = class_9139.of(ByteBufCodecs.DOUBLE);
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.of(ByteBufCodecs.STRING_UTF8);

    private class_9135() {
    }
}
