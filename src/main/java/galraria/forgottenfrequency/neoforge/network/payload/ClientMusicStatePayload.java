/*
 * Carries one boolean, the client's music state flag, from the client to the server. The BOOL
 * codec writes it as a single byte.
 */
package galraria.forgottenfrequency.neoforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientMusicStatePayload(boolean active) implements CustomPacketPayload {

    /**
     * The server-bound handler is found through this namespaced id, so it has to be the same on
     * both sides.
     */
    public static final CustomPacketPayload.Type<ClientMusicStatePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("forgottenfrequency", "client_music_state"));

    public static final StreamCodec<FriendlyByteBuf, ClientMusicStatePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            ClientMusicStatePayload::active,
            ClientMusicStatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
