/*
 * Carries a protection-triggered notice from the server to one client: a source string and the x,
 * y and z position at which to react.
 */
package galraria.forgottenfrequency.neoforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PlayProtectionTriggeredPayload(String source, double x, double y, double z) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PlayProtectionTriggeredPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "play_protection_triggered"));

    /**
     * The encoded order is source, then x, y and z. A 10-character ASCII source encodes to a
     * 1-byte length, 10 bytes of text and 24 bytes of doubles, or 35 bytes in all.
     */
    public static final StreamCodec<FriendlyByteBuf, PlayProtectionTriggeredPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            PlayProtectionTriggeredPayload::source,
            ByteBufCodecs.DOUBLE,
            PlayProtectionTriggeredPayload::x,
            ByteBufCodecs.DOUBLE,
            PlayProtectionTriggeredPayload::y,
            ByteBufCodecs.DOUBLE,
            PlayProtectionTriggeredPayload::z,
            PlayProtectionTriggeredPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
