/*
 * Derives repeatable pseudo-random values for a static overlay from pixel or cell coordinates plus
 * a per-tick seed, so the same inputs give the same pattern and a new seed reshuffles it. Each
 * method mixes its inputs with its own multipliers and passes the sum through one xorshift round.
 */
package galraria.forgottenfrequency.common.client;

public final class ScreenStaticNoise {
    private ScreenStaticNoise() {
    }

    public static int shadeAt(int x, int y, int tickSeed) {
        int v = hash(x * 734287 + y * 912931 + tickSeed * 31817);
        // The mask keeps bits 0-3 and bit 7, so shades fall in 110..125 or 238..253.
        return 110 + (v & 0x8f);
    }

    public static int alphaAt(int x, int y, int tickSeed, float intensity) {
        int v = hash(x * 1_215_073 + y * 645_001 + tickSeed * 911);
        int base = 8 + (int)(intensity * 42.0f);
        // The mask adds at most 23 to a base of 8 plus up to 42 at full intensity, and the sum is
        // clamped to 6..90. At intensity 1 the base is 50, giving at most 73.
        return Math.max(6, Math.min(90, base + (v & 0x17)));
    }

    public static int randomCoord(int index, int tickSeed, int bound) {
        // floorMod keeps the result in 0..bound-1 even when the hash is negative.
        if (bound <= 1) return 0;
        int v = hash(index * 1_103_515_245 + tickSeed * 12_345);
        return Math.floorMod(v, bound);
    }

    public static int randomCellSize(int index, int tickSeed, int min, int max) {
        int span = Math.max(1, max - min + 1);
        int v = hash(index * 214_013 + tickSeed * 2_531_011);
        return min + Math.floorMod(v, span);
    }

    public static boolean shouldDrawCell(int x, int y, int tickSeed, float intensity) {
        int v = hash(x * 413_311 + y * 177_997 + tickSeed * 2_971) & 0xff;
        // Higher intensity lowers the cutoff on the low byte, so more cells draw: 150 at intensity
        // 0, 70 at 1, and never below 45.
        int threshold = Math.max(45, 150 - (int)(intensity * 80.0f));
        return v >= threshold;
    }

    private static int hash(int value) {
        int x = value;
        x ^= (x << 13);
        x ^= (x >>> 17);
        x ^= (x << 5);
        return x;
    }
}
