/*
 * Carries a source string and an x, y, z position as the
 * forgottenfrequency:play_protection_triggered payload, with CODEC encoding the four components
 * and decoding them back into the record.
 */
package galraria.forgottenfrequency.fabric.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayProtectionTriggeredPayload(String source, double x, double y, double z) implements class_8710 {
    public static final class_8710.class_9154<PlayProtectionTriggeredPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("forgottenfrequency", "play_protection_triggered"));

    /**
     * The pairs run source first, then x, y, z. Both sides read fields by position, so this order
     * is the packet format, and inserting a component means adding a pair at the matching place.
     */
    public static final class_9139<ByteBuf, PlayProtectionTriggeredPayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_48554, PlayProtectionTriggeredPayload::source,
                    class_9135.field_48553, PlayProtectionTriggeredPayload::x,
                    class_9135.field_48553, PlayProtectionTriggeredPayload::y,
                    class_9135.field_48553, PlayProtectionTriggeredPayload::z,
                    PlayProtectionTriggeredPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
