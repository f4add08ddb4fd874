/*
 * Persists the world's anomaly state as one level-scoped saved-data entry named
 * forgottenfrequency_anomaly_world_state, holding a single AnomalyStateSnapshot. get either reads
 * the stored tag through load or creates a fresh instance with the all-zero default snapshot. The
 * write method stores each snapshot field under a fixed key. updateSnapshot replaces the snapshot
 * and flags the data for saving.
 */
package galraria.forgottenfrequency.forge.state;

import galraria.forgottenfrequency.common.state.AnomalyStateSnapshot;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public final class ForgeAnomalySavedData extends SavedData {
    /**
     * The default covers a fresh world: zero threat, zero ticks, no warning and no scheduled event
     * id.
     */
    private AnomalyStateSnapshot snapshot = new AnomalyStateSnapshot(0.0D, 0L, 0L, false, 0L, 0L, null);

    public static ForgeAnomalySavedData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();
        // The storage calls load when a saved entry exists and the no-argument constructor
        // otherwise. Both calls use the same name, so they resolve to the same entry.
        return storage.m_164861_(
                ForgeAnomalySavedData::load,
                ForgeAnomalySavedData::new,
                "forgottenfrequency_anomaly_world_state");
    }

    private static ForgeAnomalySavedData load(CompoundTag tag) {
        ForgeAnomalySavedData data = new ForgeAnomalySavedData();
        // Keys are read by the names the write method uses. The scheduled id is null when its key
        // is absent.
        data.snapshot = new AnomalyStateSnapshot(
                tag.m_128459_("global_threat"),
                tag.m_128454_("last_harmful_event_tick"),
                tag.m_128454_("last_atmospheric_event_tick"),
                tag.m_128471_("warning_active"),
                tag.m_128454_("warning_start_tick"),
                tag.m_128454_("warning_end_tick"),
                tag.m_128441_("scheduled_event_id") ? tag.m_128461_("scheduled_event_id") : null);
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128347_("global_threat", snapshot.globalThreat());
        tag.m_128356_("last_harmful_event_tick", snapshot.lastHarmfulEventTick());
        tag.m_128356_("last_atmospheric_event_tick", snapshot.lastAtmosphericEventTick());
        tag.m_128379_("warning_active", snapshot.warningActive());
        tag.m_128356_("warning_start_tick", snapshot.warningStartTick());
        tag.m_128356_("warning_end_tick", snapshot.warningEndTick());
        // A null or blank id is left out of the tag, so it reads back as null rather than as a
        // blank string.
        if (snapshot.scheduledEventId() != null && !snapshot.scheduledEventId().isBlank()) {
            tag.m_128359_("scheduled_event_id", snapshot.scheduledEventId());
        }
        return tag;
    }

    public AnomalyStateSnapshot snapshot() {
        return snapshot;
    }

    public void updateSnapshot(AnomalyStateSnapshot snapshot) {
        this.snapshot = snapshot;
        // Without this flag the new snapshot would stay in memory and never reach disk.
        m_77762_();
    }
}
