// Stand-in for Minecraft 1.21 (Mojang names): a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** Every position in the box between the two corners, both included. */
    public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
        // Builds a list of fresh positions, x fastest, then z, then y; Minecraft yields one reused
        // mutable position, x fastest, then y, then z.
        List<BlockPos> positions = new ArrayList<>();
        for (int py = Math.min(first.y, second.y); py <= Math.max(first.y, second.y); py++) {
            for (int pz = Math.min(first.z, second.z); pz <= Math.max(first.z, second.z); pz++) {
                for (int px = Math.min(first.x, second.x); px <= Math.max(first.x, second.x); px++) {
                    positions.add(new BlockPos(px, py, pz));
                }
            }
        }
        return positions;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    // Forge 1.20.1 (SRG names)
    public int m_123341_() {
        return getX();
    }

    public int m_123342_() {
        return getY();
    }

    public int m_123343_() {
        return getZ();
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return offset(dx, dy, dz);
    }

    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        return betweenClosed(first, second);
    }
}
