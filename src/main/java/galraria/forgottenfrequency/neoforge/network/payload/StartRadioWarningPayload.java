/*
 * Tells one client to start the radio warning. It carries a duration in ticks and a float
 * intensity.
 */
package galraria.forgottenfrequency.neoforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StartRadioWarningPayload(int durationTicks, float intensity) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StartRadioWarningPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "start_radio_warning"));

    /**
     * VAR_INT encodes the duration in as few bytes as its size needs. For example, 100 ticks takes
     * 1 byte, 200 takes 2, and any negative value takes the full 5. The intensity always takes 4
     * bytes as a float.
     */
    public static final StreamCodec<FriendlyByteBuf, StartRadioWarningPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            StartRadioWarningPayload::durationTicks,
            ByteBufCodecs.FLOAT,
            StartRadioWarningPayload::intensity,
            StartRadioWarningPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
