// Stand-in for Minecraft 1.21 (intermediary names): class_9139, PacketCodec (Mojang StreamCodec), extending its Mojang twin.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.codec.StreamCodec;

public interface class_9139<B, V> extends StreamCodec<B, V> {
    static <B, V> class_9139<B, V> of(StreamCodec<B, V> codec) {
        return new class_9139<>() {
            @Override
            public V decode(B buffer) {
                return codec.decode(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                codec.encode(buffer, value);
            }
        };
    }

    static <B, V> class_9139<B, V> method_56431(V value) {
        return of(StreamCodec.unit(value));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return of(StreamCodec.composite(codec1, getter1, codec2, getter2, factory));
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2, class_9139<? super B, T3> codec3, Function<C, T3> getter3,
            class_9139<? super B, T4> codec4, Function<C, T4> getter4, StreamCodec.Function4<T1, T2, T3, T4, C> factory) {
        return of(StreamCodec.composite(codec1, getter1, codec2, getter2, codec3, getter3, codec4, getter4, factory));
    }

    static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2, class_9139<? super B, T3> codec3, Function<C, T3> getter3,
            class_9139<? super B, T4> codec4, Function<C, T4> getter4, class_9139<? super B, T5> codec5, Function<C, T5> getter5,
            class_9139<? super B, T6> codec6, Function<C, T6> getter6, StreamCodec.Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return of(StreamCodec.composite(codec1, getter1, codec2, getter2, codec3, getter3, codec4, getter4, codec5, getter5,
                codec6, getter6, factory));
    }

    /** Maps the decoded value through the first function and the value to encode through the second. */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        return of(StreamCodec.of(buffer -> to.apply(decode(buffer)), (buffer, value) -> encode(buffer, from.apply(value))));
    }

    @SuppressWarnings("unchecked")
    default <S extends B> class_9139<S, V> method_56430() {
        return (class_9139<S, V>) this;
    }
}
