/*
 * Scans an axis-aligned box around each center for positions a predicate accepts and gathers the
 * unique matches in scan order, stopping at a cap. The three public entry points share that scan
 * and differ only in the cap and in returning a set or a list.
 */
package galraria.forgottenfrequency.common.event;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class AtmosphericWorldPlanner {
    private AtmosphericWorldPlanner() {
    }

    /**
     * A maxTargets of 0 or less returns an empty set, since the cap is checked before any scan.
     */
    public static Set<GridPos> collectUnseenHandFixtures(List<GridPos> centers, int horizontalRadius, int verticalRadius, int maxTargets, Predicate<GridPos> isFixture) {
        return collectLimited(centers, horizontalRadius, verticalRadius, maxTargets, isFixture);
    }

    public static Set<GridPos> collectBellTargets(List<GridPos> centers, int horizontalRadius, int verticalRadius, Predicate<GridPos> isBell) {
        return collectLimited(centers, horizontalRadius, verticalRadius, Integer.MAX_VALUE, isBell);
    }

    public static List<GridPos> collectFlameTargets(List<GridPos> centers, int horizontalRadius, int verticalRadius, Predicate<GridPos> isLitFlame) {
        // Copying into a list keeps the scan order of the LinkedHashSet.
        return new ArrayList<>(collectLimited(centers, horizontalRadius, verticalRadius, Integer.MAX_VALUE, isLitFlame));
    }

    /**
     * Each center scans (2h+1)² × (2v+1) positions in y, x, z order, e.g. h 2 and v 1 give 5 × 5 ×
     * 3 = 75; the cap is rechecked at every loop level so scanning stops as soon as it is reached.
     */
    private static Set<GridPos> collectLimited(List<GridPos> centers, int horizontalRadius, int verticalRadius, int maxTargets, Predicate<GridPos> matches) {
        Set<GridPos> result = new LinkedHashSet<>();
        for (GridPos center : centers) {
            if (result.size() >= maxTargets) {
                break;
            }
            int minX = center.x() - horizontalRadius;
            int maxX = center.x() + horizontalRadius;
            int minY = center.y() - verticalRadius;
            int maxY = center.y() + verticalRadius;
            int minZ = center.z() - horizontalRadius;
            int maxZ = center.z() + horizontalRadius;
            for (int y = minY; y <= maxY && result.size() < maxTargets; y++) {
                for (int x = minX; x <= maxX && result.size() < maxTargets; x++) {
                    for (int z = minZ; z <= maxZ && result.size() < maxTargets; z++) {
                        GridPos pos = new GridPos(x, y, z);
                        // Overlapping boxes revisit positions; the contains check skips them
                        // before the predicate runs again.
                        if (result.contains(pos) || !matches.test(pos)) {
                            continue;
                        }
                        result.add(pos);
                    }
                }
            }
        }
        return result;
    }

    public record GridPos(int x, int y, int z) {
    }
}
