/*
 * Carries an atmospheric event from the server to one client: an event id, a volume and pitch, and
 * a world position.
 */
package galraria.forgottenfrequency.neoforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PlayAtmosphericEventPayload(String eventId, float volume, float pitch, double x, double y, double z)
        implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PlayAtmosphericEventPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "play_atmospheric_event"));

    /**
     * The codec writes the fields in the listed order and reads them back into the constructor in
     * that same order. The string gets a VarInt length prefix, each float takes 4 bytes and each
     * double takes 8. An ASCII id of 5 characters therefore encodes to 1+5+4+4+24 = 38 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, PlayAtmosphericEventPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            PlayAtmosphericEventPayload::eventId,
            ByteBufCodecs.FLOAT,
            PlayAtmosphericEventPayload::volume,
            ByteBufCodecs.FLOAT,
            PlayAtmosphericEventPayload::pitch,
            ByteBufCodecs.DOUBLE,
            PlayAtmosphericEventPayload::x,
            ByteBufCodecs.DOUBLE,
            PlayAtmosphericEventPayload::y,
            ByteBufCodecs.DOUBLE,
            PlayAtmosphericEventPayload::z,
            PlayAtmosphericEventPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
