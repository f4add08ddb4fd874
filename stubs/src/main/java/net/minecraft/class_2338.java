// Stand-in for Minecraft 1.21 (intermediary names): class_2338, BlockPos, extending its Mojang twin.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class class_2338 extends BlockPos {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 of(BlockPos pos) {
        return pos instanceof class_2338 same ? same : new class_2338(pos.getX(), pos.getY(), pos.getZ());
    }

    public int method_10263() {
        return getX();
    }

    public int method_10264() {
        return getY();
    }

    public int method_10260() {
        return getZ();
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return of(offset(dx, dy, dz));
    }

    public static Iterable<class_2338> method_10097(class_2338 first, class_2338 second) {
        // Copies every position into a list up front, where Minecraft iterates lazily and reuses
        // one mutable position.
        List<class_2338> positions = new ArrayList<>();
        BlockPos.betweenClosed(first, second).forEach(pos -> positions.add(of(pos)));
        return positions;
    }
}
