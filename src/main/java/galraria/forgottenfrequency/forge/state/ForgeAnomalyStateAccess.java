/*
 * Converts between the persisted ForgeAnomalySavedData and a mutable AnomalyWorldState. load
 * builds a fresh state from the stored snapshot. save pushes the state's current snapshot back,
 * and that marks the data for writing.
 */
package galraria.forgottenfrequency.forge.state;

import galraria.forgottenfrequency.common.state.AnomalyWorldState;

import net.minecraft.server.level.ServerLevel;

public final class ForgeAnomalyStateAccess {
    private ForgeAnomalyStateAccess() {
    }

    public static AnomalyWorldState load(ServerLevel level) {
        ForgeAnomalySavedData data = ForgeAnomalySavedData.get(level);
        AnomalyWorldState state = new AnomalyWorldState();
        state.apply(data.snapshot());
        return state;
    }

    /**
     * Changes to a state returned by load are not persisted until it is passed back here.
     */
    public static void save(ServerLevel level, AnomalyWorldState state) {
        ForgeAnomalySavedData data = ForgeAnomalySavedData.get(level);
        data.updateSnapshot(state.snapshot());
    }
}
