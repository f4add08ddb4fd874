/*
 * Carries one boolean, active, as the forgottenfrequency:client_music_state payload, with CODEC
 * building the record through its constructor and reading the flag back through active().
 */
package galraria.forgottenfrequency.fabric.network.payload;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ClientMusicStatePayload(boolean active) implements class_8710 {
    public static final class_8710.class_9154<ClientMusicStatePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("forgottenfrequency", "client_music_state"));

    /**
     * Typed on class_9129 rather than ByteBuf like the other payloads, so it can only be used
     * where a class_9129 buffer is supplied.
     */
    public static final class_9139<class_9129, ClientMusicStatePayload> CODEC =
            class_9135.field_48547.method_56432(ClientMusicStatePayload::new, ClientMusicStatePayload::active)
                    .method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
