/*
 * Connects the shared AnomalyWorldState to this loader's saved data. load copies the stored
 * snapshot into a new world state, and save pushes the world state's current snapshot back, which
 * marks it for writing. Both methods work on the same per-level saved data.
 */
package galraria.forgottenfrequency.neoforge.state;

import galraria.forgottenfrequency.common.state.AnomalyWorldState;

import net.minecraft.server.level.ServerLevel;

public final class NeoForgeAnomalyStateAccess {
    private NeoForgeAnomalyStateAccess() {
    }

    public static AnomalyWorldState load(ServerLevel serverLevel) {
        NeoForgeAnomalySavedData savedData = NeoForgeAnomalySavedData.get(serverLevel);
        AnomalyWorldState worldState = new AnomalyWorldState();
        worldState.apply(savedData.snapshot());
        return worldState;
    }

    public static void save(ServerLevel serverLevel, AnomalyWorldState worldState) {
        NeoForgeAnomalySavedData savedData = NeoForgeAnomalySavedData.get(serverLevel);
        savedData.updateSnapshot(worldState.snapshot());
    }
}
