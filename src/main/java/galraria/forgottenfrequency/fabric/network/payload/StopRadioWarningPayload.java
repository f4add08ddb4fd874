/*
 * Sends the forgottenfrequency:stop_radio_warning signal as a payload with no data, where the
 * arrival of the packet alone is the message.
 */
package galraria.forgottenfrequency.fabric.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record StopRadioWarningPayload() implements class_8710 {
    /**
     * INSTANCE must stay above CODEC because static fields initialize in textual order; declared
     * below it, CODEC would capture null.
     */
    public static final StopRadioWarningPayload INSTANCE = new StopRadioWarningPayload();
    public static final class_8710.class_9154<StopRadioWarningPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("forgottenfrequency", "stop_radio_warning"));

    public static final class_9139<ByteBuf, StopRadioWarningPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
