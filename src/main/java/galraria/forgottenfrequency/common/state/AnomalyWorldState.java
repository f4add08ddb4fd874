/*
 * Mutable holder for the world-wide anomaly state: threat level, ticks of the last harmful and
 * atmospheric events, the warning window and a scheduled event id. Setters change one field at a
 * time with no checks. snapshot() and apply() move all seven fields at once to and from an
 * immutable AnomalyStateSnapshot, so a copied state round-trips unchanged. A fresh instance holds
 * zeros, false and a null event id.
 */
package galraria.forgottenfrequency.common.state;

public final class AnomalyWorldState {
    /**
     * No range check happens here: ThreatCalculator.tick keeps its result within 0 to 100, but
     * setGlobalThreat accepts any value.
     */
    private double globalThreat;
    private long lastHarmfulEventTick;
    private long lastAtmosphericEventTick;
    private boolean warningActive;
    private long warningStartTick;
    private long warningEndTick;
    /**
     * Null until set, and apply copies a null straight through.
     */
    private String scheduledEventId;

    public double globalThreat() {
        return globalThreat;
    }

    public void setGlobalThreat(double globalThreat) {
        this.globalThreat = globalThreat;
    }

    public long lastHarmfulEventTick() {
        return lastHarmfulEventTick;
    }

    public void setLastHarmfulEventTick(long lastHarmfulEventTick) {
        this.lastHarmfulEventTick = lastHarmfulEventTick;
    }

    public long lastAtmosphericEventTick() {
        return lastAtmosphericEventTick;
    }

    public void setLastAtmosphericEventTick(long lastAtmosphericEventTick) {
        this.lastAtmosphericEventTick = lastAtmosphericEventTick;
    }

    public boolean warningActive() {
        return warningActive;
    }

    public void setWarningActive(boolean warningActive) {
        this.warningActive = warningActive;
    }

    public long warningEndTick() {
        return warningEndTick;
    }

    public long warningStartTick() {
        return warningStartTick;
    }

    public void setWarningStartTick(long warningStartTick) {
        this.warningStartTick = warningStartTick;
    }

    public void setWarningEndTick(long warningEndTick) {
        this.warningEndTick = warningEndTick;
    }

    public String scheduledEventId() {
        return scheduledEventId;
    }

    public void setScheduledEventId(String scheduledEventId) {
        this.scheduledEventId = scheduledEventId;
    }

    public AnomalyStateSnapshot snapshot() {
        return new AnomalyStateSnapshot(
                globalThreat,
                lastHarmfulEventTick,
                lastAtmosphericEventTick,
                warningActive,
                warningStartTick,
                warningEndTick,
                scheduledEventId
        );
    }

    /**
     * Overwrites every field, including with nulls or zeros from the snapshot; a null snapshot
     * throws NullPointerException on the first read.
     */
    public void apply(AnomalyStateSnapshot snapshot) {
        this.globalThreat = snapshot.globalThreat();
        this.lastHarmfulEventTick = snapshot.lastHarmfulEventTick();
        this.lastAtmosphericEventTick = snapshot.lastAtmosphericEventTick();
        this.warningActive = snapshot.warningActive();
        this.warningStartTick = snapshot.warningStartTick();
        this.warningEndTick = snapshot.warningEndTick();
        this.scheduledEventId = snapshot.scheduledEventId();
    }
}
