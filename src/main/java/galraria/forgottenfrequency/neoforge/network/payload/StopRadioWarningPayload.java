/*
 * Tells one client to stop the radio warning. It has no fields, so the message's type alone
 * carries its meaning.
 */
package galraria.forgottenfrequency.neoforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StopRadioWarningPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StopRadioWarningPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "stop_radio_warning"));

    /**
     * The unit codec writes no bytes and decodes every message to this one shared instance, which
     * works because a record with no fields has no state to differ.
     */
    public static final StreamCodec<FriendlyByteBuf, StopRadioWarningPayload> STREAM_CODEC = StreamCodec.unit(new StopRadioWarningPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
