/*
 * Carries a duration in ticks and a float intensity as the forgottenfrequency:start_radio_warning
 * payload, with CODEC writing durationTicks before intensity and building the record from both.
 */
package galraria.forgottenfrequency.fabric.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StartRadioWarningPayload(int durationTicks, float intensity) implements class_8710 {
    public static final class_8710.class_9154<StartRadioWarningPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("forgottenfrequency", "start_radio_warning"));

    /**
     * durationTicks uses class_9135.field_48550, the same field codec FabricDataComponents gives
     * AMULET_CHARGES. Neither value is range-checked here, so zero or negative durations pass
     * through unchanged.
     */
    public static final class_9139<ByteBuf, StartRadioWarningPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, StartRadioWarningPayload::durationTicks,
                    class_9135.field_48552, StartRadioWarningPayload::intensity,
                    StartRadioWarningPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
