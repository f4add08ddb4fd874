/*
 * Stores one level's anomaly state as vanilla saved data. get finds or creates the instance in the
 * level's data storage under a fixed key. load rebuilds an AnomalyStateSnapshot from NBT, and save
 * writes the same keys back. updateSnapshot replaces the whole snapshot and marks the data dirty,
 * so the storage writes it out on its next save.
 */
package galraria.forgottenfrequency.neoforge.state;

import galraria.forgottenfrequency.common.state.AnomalyStateSnapshot;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public final class NeoForgeAnomalySavedData extends SavedData {
    /**
     * Used when no saved entry exists yet: zero threat, zero ticks, no active warning and no
     * scheduled event.
     */
    private AnomalyStateSnapshot snapshot = new AnomalyStateSnapshot(0.0D, 0L, 0L, false, 0L, 0L, null);

    public static NeoForgeAnomalySavedData get(ServerLevel serverLevel) {
        DimensionDataStorage storage = serverLevel.getDataStorage();
        // Reads the stored entry through load if one exists, otherwise builds this default
        // instance, so callers always get an object back.
        return storage.computeIfAbsent(factory(), "forgottenfrequency_anomaly_world_state");
    }

    private static SavedData.Factory<NeoForgeAnomalySavedData> factory() {
        return new SavedData.Factory<>(NeoForgeAnomalySavedData::new, NeoForgeAnomalySavedData::load, DataFixTypes.LEVEL);
    }

    private static NeoForgeAnomalySavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        NeoForgeAnomalySavedData data = new NeoForgeAnomalySavedData();
        // Missing numeric or boolean keys come back as zero or false, which matches the field
        // default.
        data.snapshot = new AnomalyStateSnapshot(
            tag.getDouble("global_threat"),
            tag.getLong("last_harmful_event_tick"),
            tag.getLong("last_atmospheric_event_tick"),
            tag.getBoolean("warning_active"),
            tag.getLong("warning_start_tick"),
            tag.getLong("warning_end_tick"),
            tag.contains("scheduled_event_id") ? tag.getString("scheduled_event_id") : null
        );
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putDouble("global_threat", this.snapshot.globalThreat());
        tag.putLong("last_harmful_event_tick", this.snapshot.lastHarmfulEventTick());
        tag.putLong("last_atmospheric_event_tick", this.snapshot.lastAtmosphericEventTick());
        tag.putBoolean("warning_active", this.snapshot.warningActive());
        tag.putLong("warning_start_tick", this.snapshot.warningStartTick());
        tag.putLong("warning_end_tick", this.snapshot.warningEndTick());
        if (this.snapshot.scheduledEventId() != null && !this.snapshot.scheduledEventId().isBlank()) {
            tag.putString("scheduled_event_id", this.snapshot.scheduledEventId());
        }
        return tag;
    }

    public AnomalyStateSnapshot snapshot() {
        return this.snapshot;
    }

    public void updateSnapshot(AnomalyStateSnapshot snapshot) {
        this.snapshot = snapshot;
        // Without setDirty the storage would not write the new snapshot to disk.
        this.setDirty();
    }
}
