/*
 * Carries an event id string, a volume and pitch, and an x, y, z position as the
 * forgottenfrequency:play_atmospheric_event payload, with CODEC reading and writing all six
 * components and rebuilding the record through its canonical constructor.
 */
package galraria.forgottenfrequency.fabric.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayAtmosphericEventPayload(String eventId, float volume, float pitch, double x, double y, double z) implements class_8710 {
    public static final class_8710.class_9154<PlayAtmosphericEventPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("forgottenfrequency", "play_atmospheric_event"));

    /**
     * Each accessor is paired with the field codec listed before it, in component order. Volume
     * and pitch share one float codec and x, y, z share one double codec. Both sides decode by
     * position, so reordering the pairs changes the wire layout.
     */
    public static final class_9139<ByteBuf, PlayAtmosphericEventPayload> CODEC =
            class_9139.method_58025(
                    class_9135.field_48554, PlayAtmosphericEventPayload::eventId,
                    class_9135.field_48552, PlayAtmosphericEventPayload::volume,
                    class_9135.field_48552, PlayAtmosphericEventPayload::pitch,
                    class_9135.field_48553, PlayAtmosphericEventPayload::x,
                    class_9135.field_48553, PlayAtmosphericEventPayload::y,
                    class_9135.field_48553, PlayAtmosphericEventPayload::z,
                    PlayAtmosphericEventPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
