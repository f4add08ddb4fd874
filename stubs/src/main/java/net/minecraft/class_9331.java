// Stand-in for Minecraft 1.21 (intermediary names): class_9331, ComponentType (Mojang DataComponentType), over its Mojang twin.
package net.minecraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;

public final class class_9331<T> {
    public final DataComponentType<T> twin;

    public class_9331(DataComponentType<T> twin) {
        this.twin = twin;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    public static final class class_9332<T> {
        private final DataComponentType.Builder<T> builder = DataComponentType.builder();

        public class_9332<T> method_57881(Codec<T> codec) {
            builder.persistent(codec);
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            builder.networkSynchronized(packetCodec);
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(builder.build());
        }
    }
}
