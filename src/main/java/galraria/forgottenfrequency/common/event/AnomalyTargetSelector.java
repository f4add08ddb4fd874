/*
 * Narrows a player list to those events may affect and draws a bounded random subset. Players are
 * seen only through PlayerView, so this logic does not depend on the game's player type.
 */
package galraria.forgottenfrequency.common.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import galraria.forgottenfrequency.common.config.FFServerConfig;

public final class AnomalyTargetSelector {
    private AnomalyTargetSelector() {
    }

    /**
     * Keeps alive, non-spectator players in the overworld, and creative players only when the
     * config allows them.
     */
    public static <P extends PlayerView> List<P> eligible(List<P> players, FFServerConfig config) {
        return players.stream()
                .filter(PlayerView::isAlive)
                .filter(player -> !player.isSpectator())
                .filter(PlayerView::isOverworld)
                .filter(player -> config.affectCreativePlayers || !player.isCreative())
                .toList();
    }

    public static <P extends PlayerView> List<P> pickLimitedTargets(List<P> eligiblePlayers, int maxTargets, Random random) {
        // Returns an empty list for no players or a non-positive cap.
        if (eligiblePlayers.isEmpty() || maxTargets <= 0) {
            return List.of();
        }
        List<P> mutable = new ArrayList<>(eligiblePlayers);
        // Sorting by stableKey before shuffling makes the pick depend only on the Random state,
        // not on input order.
        mutable.sort(Comparator.comparing(PlayerView::stableKey));
        Collections.shuffle(mutable, random);
        // The result is a view over a fresh copy, never the caller's list.
        return mutable.subList(0, Math.min(maxTargets, mutable.size()));
    }

    public interface PlayerView {
        boolean isAlive();

        boolean isSpectator();

        boolean isCreative();

        boolean isOverworld();

        String stableKey();
    }
}
