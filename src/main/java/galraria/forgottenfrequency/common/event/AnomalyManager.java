/*
 * Runs a per-tick state machine that picks anomaly events, optionally precedes them with a timed
 * radio warning, executes them against players and then settles back to idle. Each tick call first
 * returns early while anomalies are disabled, peaceful difficulty blocks them, or a recently
 * joined player is in grace. Otherwise it updates global threat, advances an active warning, runs
 * a scheduled event, and steps RESOLUTION and COOLDOWN. Only from IDLE, on the selection interval,
 * does it roll a category and choose an event by weight. The scheduled id, warning ticks and
 * last-event ticks live in the shared AnomalyWorldState, while recent picks and join ticks stay in
 * this manager; all game-side effects go through RuntimeHooks.
 */
package galraria.forgottenfrequency.common.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.AnomalyWorldState;
import galraria.forgottenfrequency.common.state.ThreatCalculator;
import galraria.forgottenfrequency.common.state.ThreatInputs;

public final class AnomalyManager {
    /**
     * Warning refreshes are sent only on ticks divisible by 5, not every tick.
     */
    private static final int WARNING_UPDATE_INTERVAL_TICKS = 5;
    /**
     * Number of recent selections remembered for the variety penalty.
     */
    private static final int RECENT_EVENT_WINDOW = 4;
    /**
     * After the first no-op atmospheric execution, up to two more events are tried in the same
     * tick, so at most three run.
     */
    private static final int MAX_IMMEDIATE_ATMOSPHERIC_REROLLS = 2;
    /**
     * Atmospheric selection is paused this many ticks after the reroll budget or the candidate
     * list runs out.
     */
    private static final int ATMOSPHERIC_NOOP_BACKOFF_TICKS = 40;

    private final AnomalyWorldState worldState;
    private final AnomalyEventRegistry eventRegistry;
    /**
     * Unseeded, and shared by every event context this manager builds, so the rolls here and in
     * events draw from one sequence.
     */
    private final Random random = new Random();
    /**
     * Newest id first, trimmed to RECENT_EVENT_WINDOW by rememberSelection.
     */
    private final Deque<String> recentEventIds = new ArrayDeque<>();
    /**
     * Maps stableKey to the tick a player was first seen; a player missing from one tick's list is
     * dropped, so a rejoin restarts the grace period.
     */
    private final Map<String, Long> playerJoinTicks = new HashMap<>();
    private AnomalyPhase phase = AnomalyPhase.IDLE;
    /**
     * Set by the event run most recently and read at RESOLUTION to choose COOLDOWN (harmful) or
     * IDLE (atmospheric).
     */
    private boolean harmfulExecutedThisCycle;
    /**
     * pickEventWithVariety zeroes this id's weight whenever another candidate has positive weight,
     * so the same event is not picked twice in a row when avoidable.
     */
    private String lastSelectedEventId;
    /**
     * Atmospheric candidates are skipped while gameTick is below this; 0 means no backoff.
     */
    private long nextAtmosphericAttemptTick;

    public AnomalyManager(AnomalyWorldState worldState, AnomalyEventRegistry eventRegistry) {
        this.worldState = worldState;
        this.eventRegistry = eventRegistry;
    }

    public AnomalyWorldState worldState() {
        return worldState;
    }

    public AnomalyPhase phase() {
        return phase;
    }

    /**
     * Phases advance a step per call, and interval checks test gameTick modulo a period, so the
     * caller must pass consecutive ticks or selections and warning updates can be skipped. When
     * the disabled, peaceful or join-grace check returns early, threat is not recalculated for
     * that tick.
     */
    public <P extends AnomalyTargetSelector.PlayerView> void tick(long gameTick, ThreatInputs threatInputs, FFServerConfig config, List<P> players, RuntimeHooks<P> hooks) {
        if (!config.anomalyEnabled) {
            if (config.debugLogs && config.debugLogsVerbose && shouldLogTick(gameTick, config)) {
                hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "anomaly_disabled"));
            }
            return;
        }
        // Peaceful cancels a running warning and its scheduled id; with no warning running, the
        // scheduled id is left as it was.
        if (threatInputs.peaceful() && !config.worksInPeaceful) {
            if (worldState.warningActive()) {
                eventRegistry.byId(worldState.scheduledEventId()).ifPresent(hooks::stopWarning);
                worldState.setWarningActive(false);
                worldState.setScheduledEventId(null);
            }
            phase = AnomalyPhase.IDLE;
            if (config.debugLogs && config.debugLogsVerbose && shouldLogTick(gameTick, config)) {
                hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "peaceful_blocked"));
            }
            return;
        }
        worldState.setGlobalThreat(ThreatCalculator.tick(worldState.globalThreat(), threatInputs, config));
        // Join ticks are recorded before the grace check, so a player first seen on this tick
        // already counts as in grace.
        updatePlayerJoinTicks(gameTick, players);
        // Grace discards any pending event, warned or not, and returns to IDLE; selection resumes
        // once every listed player is past the grace period.
        if (isJoinGraceActive(gameTick, config, players)) {
            if (worldState.warningActive()) {
                eventRegistry.byId(worldState.scheduledEventId()).ifPresent(hooks::stopWarning);
                worldState.setWarningActive(false);
            }
            worldState.setScheduledEventId(null);
            phase = AnomalyPhase.IDLE;
            if (config.debugLogs && config.debugLogsVerbose && shouldLogTick(gameTick, config)) {
                hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "join_grace"));
            }
            return;
        }
        if (config.debugLogs && config.debugLogsVerbose && shouldLogTick(gameTick, config)) {
            hooks.debugLog(FFDebugLog.heartbeat(
                    gameTick,
                    phase,
                    worldState.globalThreat(),
                    players.size(),
                    worldState.warningActive(),
                    worldState.scheduledEventId()
            ));
        }

        // When the end tick is reached the warning stops and the phase becomes EXECUTION, so the
        // event runs later in this same call.
        if (worldState.warningActive()) {
            if (gameTick >= worldState.warningEndTick()) {
                eventRegistry.byId(worldState.scheduledEventId()).ifPresent(hooks::stopWarning);
                worldState.setWarningActive(false);
                phase = AnomalyPhase.EXECUTION;
            } else if (gameTick % WARNING_UPDATE_INTERVAL_TICKS == 0L) {
                eventRegistry.byId(worldState.scheduledEventId()).ifPresent(event -> {
                    // Remaining time is clamped to at least 1 so the client never receives zero or
                    // a negative count.
                    int remainingTicks = (int) Math.max(1L, worldState.warningEndTick() - gameTick);
                    hooks.updateWarning(event, remainingTicks, warningIntensity(gameTick));
                });
            }
        }

        // While a warning is active, its scheduled event waits for the warning's end.
        if (phase == AnomalyPhase.EXECUTION && worldState.scheduledEventId() != null && !worldState.warningActive()) {
            // The context and eligible list are built once and reused across every reroll in this
            // tick.
            eventRegistry.byId(worldState.scheduledEventId()).ifPresent(event -> {
                AnomalyEventContext eventContext = new AnomalyEventContext(gameTick, worldState, threatInputs, config, random);
                List<P> eligible = AnomalyTargetSelector.eligible(players, config);
                // Harmful events are capped by config; atmospheric ones may hit every eligible
                // player, and the limit stays at 1 even when none are eligible (0 eligible gives
                // limit 1).
                int limit = event.category() == AnomalyCategory.HARMFUL ? config.harmfulTargetMaxPlayers : Math.max(1, eligible.size());
                int rerolls = 0;
                // Ids tried in this tick, excluded from further rerolls.
                Set<String> attemptedAtmosphericIds = new LinkedHashSet<>();
                AnomalyEvent currentEvent = event;
                // Atmospheric events without effect are rerolled a few times before backing off.
                while (true) {
                    List<P> selected = currentEvent.selectTargets(eligible, limit, eventContext);
                    if (config.debugLogs) {
                        hooks.debugLog(FFDebugLog.eventTargets(
                                gameTick,
                                currentEvent.id(),
                                currentEvent.category(),
                                eligible.size(),
                                selected.size(),
                                selected.stream().map(AnomalyTargetSelector.PlayerView::stableKey).toList()
                        ));
                    }
                    currentEvent.execute(eventContext, selected);
                    // The hook reports whether the execution changed anything; for harmful events
                    // the result is ignored.
                    EventExecutionResult executionResult = hooks.onEventExecuted(currentEvent, selected);
                    // A harmful event always ends the cycle in RESOLUTION and restarts the harmful
                    // cooldown, whether or not it affected anyone.
                    if (currentEvent.category() == AnomalyCategory.HARMFUL) {
                        worldState.setLastHarmfulEventTick(gameTick);
                        harmfulExecutedThisCycle = true;
                        worldState.setScheduledEventId(null);
                        phase = AnomalyPhase.RESOLUTION;
                        return;
                    }
                    harmfulExecutedThisCycle = false;
                    // A meaningful atmospheric event restarts the atmospheric cooldown and clears
                    // any no-op backoff.
                    if (executionResult.meaningful()) {
                        worldState.setLastAtmosphericEventTick(gameTick);
                        nextAtmosphericAttemptTick = 0L;
                        worldState.setScheduledEventId(null);
                        phase = AnomalyPhase.RESOLUTION;
                        return;
                    }
                    attemptedAtmosphericIds.add(currentEvent.id());
                    if (config.debugLogs) {
                        hooks.debugLog(FFDebugLog.eventNoop(
                                gameTick,
                                currentEvent.id(),
                                executionResult.reason(),
                                executionResult.affectedCount(),
                                rerolls,
                                MAX_IMMEDIATE_ATMOSPHERIC_REROLLS
                        ));
                    }
                    // The first run has rerolls 0, so the third consecutive no-op (rerolls 2)
                    // triggers the backoff, e.g. tick 1000 pauses atmospheric selection until tick
                    // 1040.
                    if (rerolls >= MAX_IMMEDIATE_ATMOSPHERIC_REROLLS) {
                        nextAtmosphericAttemptTick = gameTick + ATMOSPHERIC_NOOP_BACKOFF_TICKS;
                        worldState.setScheduledEventId(null);
                        phase = AnomalyPhase.IDLE;
                        return;
                    }
                    // The reroll still applies the recent-use penalty and last-selected rule,
                    // besides excluding ids already tried.
                    Optional<AnomalyEvent> reroll = pickEventWithVariety(AnomalyCategory.ATMOSPHERIC, worldState.globalThreat(), eventContext, attemptedAtmosphericIds);
                    if (reroll.isEmpty()) {
                        break;
                    }
                    AnomalyEvent rerolledEvent = reroll.get();
                    // Rerolled events are remembered like normal picks, so they count toward the
                    // variety window.
                    rememberSelection(rerolledEvent.id());
                    worldState.setScheduledEventId(rerolledEvent.id());
                    currentEvent = rerolledEvent;
                    rerolls++;
                }
                // Reached when no untried atmospheric candidate remains; it ends the same way as
                // an exhausted reroll budget.
                nextAtmosphericAttemptTick = gameTick + ATMOSPHERIC_NOOP_BACKOFF_TICKS;
                worldState.setScheduledEventId(null);
                phase = AnomalyPhase.IDLE;
            });
            return;
        }

        // COOLDOWN lasts a single call before IDLE; the actual harmful spacing comes from
        // lastHarmfulEventTick and the cooldown check during selection.
        if (phase == AnomalyPhase.RESOLUTION) {
            phase = harmfulExecutedThisCycle ? AnomalyPhase.COOLDOWN : AnomalyPhase.IDLE;
            return;
        }
        if (phase == AnomalyPhase.COOLDOWN) {
            phase = AnomalyPhase.IDLE;
            return;
        }
        // A warning started outside the cycle (a debug command, or one restored after a restart)
        // leaves the phase IDLE; no new event is selected until its event has run.
        if (phase != AnomalyPhase.IDLE || worldState.warningActive()) {
            return;
        }

        // Selection runs only on ticks that are multiples of the interval, floored at 1 so the
        // modulo never divides by zero.
        int selectionInterval = Math.max(1, config.eventSelectionIntervalTicks);
        if (gameTick % selectionInterval != 0L) {
            return;
        }

        // CANDIDATE_SELECTION never outlives this call: every path below ends in WARNING,
        // EXECUTION or IDLE.
        phase = AnomalyPhase.CANDIDATE_SELECTION;
        AnomalyEventContext context = new AnomalyEventContext(gameTick, worldState, threatInputs, config, random);
        // Threat is read on a 0–100 scale; e.g. threat 50, base 0.1 and bonus 0.2 give a chance of
        // 0.1 + 0.2 × 0.5 = 0.2, doubled to 0.4 by a multiplier of 2.
        double threatFactor = clamp01(worldState.globalThreat() / 100.0D);
        double harmfulRoll = context.random().nextDouble();
        // The multiplier applies only when the debug boost is enabled and is never below 1, so it
        // can only raise chances and shorten cooldowns.
        double eventRateMultiplier = config.debugEventRateBoostEnabled ? Math.max(1.0D, config.debugEventRateMultiplier) : 1.0D;
        int harmfulCooldownTicks = scaledCooldown(config.minHarmfulCooldownTicks, eventRateMultiplier);
        int atmosphericCooldownTicks = scaledCooldown(config.minAtmosphericIntervalTicks, eventRateMultiplier);
        boolean harmfulOffCooldown = gameTick - worldState.lastHarmfulEventTick() >= harmfulCooldownTicks;
        boolean harmfulAllowedInDifficulty = config.worksInPeaceful || !threatInputs.peaceful();
        double harmfulChance = clamp01((config.baseHarmfulChance + config.harmfulThreatChanceBonus * threatFactor) * eventRateMultiplier);
        // Stays -1 in the debug log when the atmospheric roll is never drawn.
        double atmosphericRoll = -1.0D;
        double atmosphericChance = clamp01((config.baseAtmosphericChance + config.atmosphericThreatChanceBonus * threatFactor) * eventRateMultiplier);
        boolean atmosphericOffCooldown = gameTick - worldState.lastAtmosphericEventTick() >= atmosphericCooldownTicks;

        AnomalyCategory category;
        // Harmful takes precedence; a failed harmful roll falls through to atmospheric, and the
        // no-op backoff is checked only on that path, so a harmful event can still be chosen
        // during backoff.
        if (harmfulOffCooldown && harmfulAllowedInDifficulty && harmfulRoll < harmfulChance) {
            category = AnomalyCategory.HARMFUL;
        } else if (atmosphericOffCooldown) {
            if (gameTick < nextAtmosphericAttemptTick) {
                phase = AnomalyPhase.IDLE;
                if (config.debugLogs && config.debugLogsVerbose) {
                    hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "atmospheric_noop_backoff"));
                }
                return;
            }
            atmosphericRoll = context.random().nextDouble();
            if (atmosphericRoll < atmosphericChance) {
                category = AnomalyCategory.ATMOSPHERIC;
            } else {
                phase = AnomalyPhase.IDLE;
                if (config.debugLogs && config.debugLogsVerbose) {
                    hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "chance_roll_failed"));
                }
                return;
            }
        } else {
            phase = AnomalyPhase.IDLE;
            if (config.debugLogs && config.debugLogsVerbose) {
                hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "atmospheric_cooldown"));
            }
            return;
        }

        if (config.debugLogs && config.debugLogsVerbose) {
            hooks.debugLog(FFDebugLog.candidateRoll(
                    gameTick,
                    worldState.globalThreat(),
                    harmfulRoll,
                    harmfulChance,
                    harmfulOffCooldown,
                    harmfulAllowedInDifficulty,
                    atmosphericRoll,
                    atmosphericChance,
                    atmosphericOffCooldown
            ));
        }

        // May return empty when no event of the category passes its threat, canRun and category
        // filters.
        Optional<AnomalyEvent> selected = pickEventWithVariety(category, worldState.globalThreat(), context);
        selected.ifPresent(event -> {
            if (config.debugLogs) {
                hooks.debugLog(FFDebugLog.eventSelected(
                        gameTick,
                        event.id(),
                        event.category(),
                        worldState.globalThreat(),
                        event.supportsRadioWarning()
                ));
            }
            rememberSelection(event.id());
            worldState.setScheduledEventId(event.id());
            if (event.supportsRadioWarning()) {
                // Duration is uniform in [min, max], e.g. min 100 and max 200 give 100 +
                // nextInt(101), i.e. 100 to 200; max is raised to min if configured lower.
                int min = Math.max(1, config.radioWarningMinTicks);
                int max = Math.max(min, config.radioWarningMaxTicks);
                int duration = min + context.random().nextInt(max - min + 1);
                worldState.setWarningActive(true);
                worldState.setWarningStartTick(gameTick);
                worldState.setWarningEndTick(gameTick + duration);
                // Intensity at the start tick is 0.25, the low end of warningIntensity.
                hooks.startWarning(event, duration, warningIntensity(gameTick));
                phase = AnomalyPhase.WARNING;
            } else {
                // Without a warning the event runs on the next call, in the execution branch
                // above.
                phase = AnomalyPhase.EXECUTION;
            }
        });
        // No candidate matched, so selection ends and the manager goes back to IDLE, whatever id an
        // event dropped by peaceful left scheduled.
        if (selected.isEmpty()) {
            phase = AnomalyPhase.IDLE;
            if (config.debugLogs && config.debugLogsVerbose) {
                hooks.debugLog(FFDebugLog.candidateSkip(gameTick, "no_event_candidate"));
            }
        }
    }

    /**
     * Game-side callbacks used by tick; debugLog does nothing unless overridden.
     */
    public interface RuntimeHooks<P extends AnomalyTargetSelector.PlayerView> {
        void startWarning(AnomalyEvent event, int durationTicks, float intensity);

        void updateWarning(AnomalyEvent event, int remainingTicks, float intensity);

        void stopWarning(AnomalyEvent event);

        EventExecutionResult onEventExecuted(AnomalyEvent event, List<P> selected);

        default void debugLog(String line) {
        }
    }

    /**
     * Rises linearly from 0.25 at the warning start to 1.0 at its end, e.g. start 100, end 200,
     * tick 150 gives progress 0.5 and intensity 0.625; ticks outside the window are clamped.
     */
    private float warningIntensity(long gameTick) {
        long start = worldState.warningStartTick();
        long end = worldState.warningEndTick();
        long total = Math.max(1L, end - start);
        long elapsed = Math.max(0L, Math.min(total, gameTick - start));
        float progress = (float) elapsed / total;
        return 0.25F + (progress * 0.75F);
    }

    private static double clamp01(double value) {
        if (value < 0.0D) {
            return 0.0D;
        }
        if (value > 1.0D) {
            return 1.0D;
        }
        return value;
    }

    /**
     * Limits verbose logs to ticks divisible by the configured interval, floored at 1.
     */
    private static boolean shouldLogTick(long gameTick, FFServerConfig config) {
        return gameTick % Math.max(1, config.debugLogTickInterval) == 0L;
    }

    /**
     * Divides the base cooldown by the multiplier, rounds, and floors at 20 ticks, e.g. 1200 / 3 =
     * 400, but 30 / 2 = 15 becomes 20.
     */
    private static int scaledCooldown(int baseTicks, double multiplier) {
        return Math.max(20, (int) Math.round(baseTicks / Math.max(1.0D, multiplier)));
    }

    /**
     * Records the first tick each listed player is seen and forgets players no longer listed.
     */
    private <P extends AnomalyTargetSelector.PlayerView> void updatePlayerJoinTicks(long gameTick, List<P> players) {
        Set<String> activePlayers = new HashSet<>();
        for (P player : players) {
            String key = player.stableKey();
            activePlayers.add(key);
            playerJoinTicks.putIfAbsent(key, gameTick);
        }
        playerJoinTicks.keySet().removeIf(playerKey -> !activePlayers.contains(playerKey));
    }

    /**
     * True while any listed player joined less than graceTicks ago, e.g. grace 200, joined at
     * 1000, tick 1150 gives 150 < 200 and grace holds; a player with no recorded tick also counts
     * as in grace.
     */
    private <P extends AnomalyTargetSelector.PlayerView> boolean isJoinGraceActive(long gameTick, FFServerConfig config, List<P> players) {
        int graceTicks = Math.max(0, config.playerJoinGraceTicks);
        if (graceTicks <= 0) {
            return false;
        }
        for (P player : players) {
            Long joinedAt = playerJoinTicks.get(player.stableKey());
            if (joinedAt == null) {
                return true;
            }
            if (gameTick - joinedAt < graceTicks) {
                return true;
            }
        }
        return false;
    }

    private Optional<AnomalyEvent> pickEventWithVariety(AnomalyCategory category, double threat, AnomalyEventContext context) {
        return pickEventWithVariety(category, threat, context, Set.of());
    }

    /**
     * Filters candidates by category, threat, canRun and exclusions, weights them with the
     * recent-use penalty, zeroes the last pick when another positive option exists, then draws by
     * cumulative weight.
     */
    private Optional<AnomalyEvent> pickEventWithVariety(AnomalyCategory category, double threat, AnomalyEventContext context, Set<String> excludedIds) {
        List<AnomalyEvent> candidates = eventRegistry.all().stream()
                .filter(event -> event.category() == category)
                .filter(event -> threat >= event.minThreat())
                .filter(event -> event.canRun(context))
                .filter(event -> !excludedIds.contains(event.id()))
                .toList();
        if (candidates.isEmpty()) {
            return Optional.empty();
        }

        List<WeightedCandidate> weightedCandidates = new ArrayList<>(candidates.size());
        for (AnomalyEvent event : candidates) {
            // Negative weights are treated as 0, so they can never reduce the total.
            double baseWeight = Math.max(0.0D, event.effectiveWeight(context));
            weightedCandidates.add(new WeightedCandidate(event, withVarietyPenalty(event.id(), baseWeight)));
        }

        boolean hasAlternative = weightedCandidates.stream()
                .anyMatch(weightedCandidate -> weightedCandidate.weight > 0.0D && !weightedCandidate.event.id().equals(lastSelectedEventId));
        if (hasAlternative && lastSelectedEventId != null) {
            for (int i = 0; i < weightedCandidates.size(); i++) {
                WeightedCandidate candidate = weightedCandidates.get(i);
                if (candidate.event.id().equals(lastSelectedEventId)) {
                    weightedCandidates.set(i, new WeightedCandidate(candidate.event, 0.0D));
                }
            }
        }

        double totalWeight = weightedCandidates.stream().mapToDouble(weightedCandidate -> weightedCandidate.weight).sum();
        // With every weight zero, the first candidate in registry order that differs from the last
        // pick is returned, else the first candidate.
        if (totalWeight <= 0.0D) {
            return weightedCandidates.stream()
                    .map(weightedCandidate -> weightedCandidate.event)
                    .filter(event -> !event.id().equals(lastSelectedEventId))
                    .findFirst()
                    .or(() -> Optional.of(weightedCandidates.get(0).event));
        }

        // Roulette draw: e.g. weights 2, 1, 1 give a total of 4, and a roll of 2.5 passes cursor 2
        // and stops at cursor 3, picking the second; zero-weight entries are never reached first
        // because the comparison is <=.
        double roll = context.random().nextDouble() * totalWeight;
        double cursor = 0.0D;
        for (WeightedCandidate candidate : weightedCandidates) {
            cursor += candidate.weight;
            if (roll <= cursor) {
                return Optional.of(candidate.event);
            }
        }
        // Covers a roll that floating-point rounding leaves just above the final cursor.
        return Optional.of(weightedCandidates.get(weightedCandidates.size() - 1).event);
    }

    /**
     * Divides the weight by 1 + 1.75 × recent occurrences, e.g. weight 4 seen once gives 4 / 2.75
     * ≈ 1.45, and seen twice gives 4 / 4.5 ≈ 0.89.
     */
    private double withVarietyPenalty(String eventId, double baseWeight) {
        if (baseWeight <= 0.0D) {
            return 0.0D;
        }
        int recentOccurrences = 0;
        for (String recentEventId : recentEventIds) {
            if (recentEventId.equals(eventId)) {
                recentOccurrences++;
            }
        }
        if (recentOccurrences == 0) {
            return baseWeight;
        }
        double penalty = 1.0D + (recentOccurrences * 1.75D);
        return baseWeight / penalty;
    }

    /**
     * Adds the id at the front and trims from the back to keep the window at four.
     */
    private void rememberSelection(String eventId) {
        lastSelectedEventId = eventId;
        recentEventIds.addFirst(eventId);
        while (recentEventIds.size() > RECENT_EVENT_WINDOW) {
            recentEventIds.removeLast();
        }
    }

    private record WeightedCandidate(AnomalyEvent event, double weight) {
    }

    /**
     * Hook result for one execution; only meaningful decides whether an atmospheric event ends the
     * cycle or triggers a reroll, and the meaningful factory floors affectedCount at 0.
     */
    public record EventExecutionResult(boolean meaningful, int affectedCount, String reason) {
        public static EventExecutionResult meaningful(int affectedCount, String reason) {
            return new EventExecutionResult(true, Math.max(0, affectedCount), reason);
        }

        public static EventExecutionResult noEffect(String reason) {
            return new EventExecutionResult(false, 0, reason);
        }
    }
}
