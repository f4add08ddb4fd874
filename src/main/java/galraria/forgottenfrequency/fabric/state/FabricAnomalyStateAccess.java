/*
 * Moves anomaly state between the shared AnomalyWorldState and the per-world stored record. load
 * copies the stored snapshot into a new AnomalyWorldState, and save passes the world state's
 * snapshot back through updateSnapshot. Changes to a loaded AnomalyWorldState reach storage only
 * through save.
 */
package galraria.forgottenfrequency.fabric.state;

import galraria.forgottenfrequency.common.state.AnomalyWorldState;

import net.minecraft.class_3218;

public final class FabricAnomalyStateAccess {
    private FabricAnomalyStateAccess() {
    }

    public static AnomalyWorldState load(class_3218 serverWorld) {
        FabricAnomalyPersistentState state = FabricAnomalyPersistentState.get(serverWorld);
        AnomalyWorldState worldState = new AnomalyWorldState();
        worldState.apply(state.snapshot());
        return worldState;
    }

    public static void save(class_3218 serverWorld, AnomalyWorldState worldState) {
        FabricAnomalyPersistentState state = FabricAnomalyPersistentState.get(serverWorld);
        state.updateSnapshot(worldState.snapshot());
    }
}
