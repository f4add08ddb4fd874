// Stand-in for Minecraft 1.21 (Mojang names): encodes a value into a buffer and decodes it back.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return value;
            }

            @Override
            public void encode(B buffer, V encoded) {
                if (!encoded.equals(value)) {
                    throw new IllegalStateException("Can't encode '" + encoded + "', expected '" + value + "'");
                }
            }
        };
    }

    /**
     * Only one-, two-, four- and six-field composites exist here, while Minecraft also has three-
     * and five-field forms.
     */
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            Function<T1, C> factory) {
        return of(buffer -> factory.apply(codec1.decode(buffer)), (buffer, value) -> codec1.encode(buffer, getter1.apply(value)));
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, java.util.function.BiFunction<T1, T2, C> factory) {
        return of(buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer)), (buffer, value) -> {
            codec1.encode(buffer, getter1.apply(value));
            codec2.encode(buffer, getter2.apply(value));
        });
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4, Function4<T1, T2, T3, T4, C> factory) {
        return of(buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer), codec4.decode(buffer)),
                (buffer, value) -> {
                    codec1.encode(buffer, getter1.apply(value));
                    codec2.encode(buffer, getter2.apply(value));
                    codec3.encode(buffer, getter3.apply(value));
                    codec4.encode(buffer, getter4.apply(value));
                });
    }

    static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4, StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
            StreamCodec<? super B, T6> codec6, Function<C, T6> getter6, Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return of(buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer), codec4.decode(buffer),
                codec5.decode(buffer), codec6.decode(buffer)), (buffer, value) -> {
                    codec1.encode(buffer, getter1.apply(value));
                    codec2.encode(buffer, getter2.apply(value));
                    codec3.encode(buffer, getter3.apply(value));
                    codec4.encode(buffer, getter4.apply(value));
                    codec5.encode(buffer, getter5.apply(value));
                    codec6.encode(buffer, getter6.apply(value));
                });
    }

    /**
     * The decoder comes first and the encoder second, the reverse of Minecraft's StreamCodec.of,
     * which takes an encoder and then a decoder.
     */
    static <B, V> StreamCodec<B, V> of(Function<B, V> decoder, java.util.function.BiConsumer<B, V> encoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    /**
     * Minecraft's composites take DataFixerUpper's Function4 and Function6, not these nested
     * interfaces.
     */
    interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    interface Function6<A, B, C, D, E, F, R> {
        R apply(A a, B b, C c, D d, E e, F f);
    }
}
