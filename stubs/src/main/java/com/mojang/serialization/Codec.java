// Stand-in for DataFixerUpper (Mojang's serialization library), which no registry here serves.
package com.mojang.serialization;

/** Turns a value into a plain Java value (a number here) for saving, and back. */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public Object encode(Integer value) {
            return value;
        }

        @Override
        public Integer decode(Object value) {
            return ((Number) value).intValue();
        }
    };

    Object encode(A value);

    A decode(Object value);
}
