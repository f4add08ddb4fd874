// Stand-in for Minecraft 1.21 (Mojang names): a seeded source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    double nextDouble();

    float nextFloat();

    /**
     * Vanilla returns its own generator type here, not one backed by java.util.Random.
     */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }
        };
    }

    // Forge 1.20.1 (SRG names)
    default int m_188503_(int bound) {
        return nextInt(bound);
    }

    default double m_188500_() {
        return nextDouble();
    }
}
