/*
 * Runs the anomaly system for the overworld of a Fabric server. At the end of each world tick it
 * builds player views and threat inputs from live world data, lets that world's AnomalyManager
 * tick, closes fixtures whose close time has come, and saves the manager's state. The command
 * entry points use the same lazily created manager: they read or set threat, or force an event or
 * warning, and saving follows success. FabricHooks is the bridge the manager calls back into: it
 * sends radio warnings and atmospheric packets, changes blocks for atmospheric events, and applies
 * harmful effects after a protection check. Static maps hold per-world managers and pending
 * closes, plus per-player client music reports, and are emptied on world unload and player
 * disconnect.
 */
package galraria.forgottenfrequency.fabric.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.event.AnomalyCategory;
import galraria.forgottenfrequency.common.event.AnomalyDebugActions;
import galraria.forgottenfrequency.common.event.AnomalyEvent;
import galraria.forgottenfrequency.common.event.AnomalyManager;
import galraria.forgottenfrequency.common.event.AnomalyTargetSelector;
import galraria.forgottenfrequency.common.event.AtmosphericWorldPlanner;
import galraria.forgottenfrequency.common.event.FFDebugLog;
import galraria.forgottenfrequency.common.event.FFEventRegistryBootstrap;
import galraria.forgottenfrequency.common.event.FFEventTuning;
import galraria.forgottenfrequency.common.event.ProtectionResolution;
import galraria.forgottenfrequency.common.network.s2c.PlayAtmosphericEventS2C;
import galraria.forgottenfrequency.common.network.s2c.StartRadioWarningS2C;
import galraria.forgottenfrequency.common.network.s2c.StopRadioWarningS2C;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.common.state.ThreatInputs;
import galraria.forgottenfrequency.fabric.item.FabricInventoryItemChecks;
import galraria.forgottenfrequency.fabric.state.FabricAnomalyStateAccess;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2387;
import net.minecraft.class_2398;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3709;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static state and helpers; the private constructor keeps it from being instantiated.
 */
public final class FabricAnomalyRuntime {
    /**
     * Only written to through FabricHooks.debugLog, which checks the debugLogs config flag on
     * every call.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("forgottenfrequency");
    /**
     * One manager per world instance, made on first use by computeIfAbsent in every entry point.
     * Whichever comes first, a command or a tick, loads the saved state, and later calls share
     * that instance until unload removes it.
     */
    private static final Map<class_3218, AnomalyManager> MANAGERS = new HashMap<>();
    /**
     * Per world, maps a fixture position to the tick at or after which it should be closed again.
     * Opening the same position before its close overwrites the earlier time, because
     * handleUnseenHand uses put.
     */
    private static final Map<class_3218, Map<class_2338, Long>> PENDING_FIXTURE_CLOSES = new HashMap<>();
    /**
     * Filled only by updateClientMusicState and read by handleMusicCut; a player with no entry
     * counts as having no music playing.
     */
    private static final Map<UUID, Boolean> CLIENT_MUSIC_ACTIVE = new ConcurrentHashMap<>();
    /**
     * Unseen hand settings: at most 10 fixtures, searched within 12 blocks. Each fixture closes
     * again after a delay drawn from 20 to 40 ticks inclusive.
     */
    private static final int UNSEEN_HAND_MAX_FIXTURES = 10;
    private static final int UNSEEN_HAND_SEARCH_RADIUS = 12;
    private static final int UNSEEN_HAND_DELAY_MIN_TICKS = 20;
    private static final int UNSEEN_HAND_DELAY_MAX_TICKS = 40;
    /**
     * Search radii for bell_ring and music_cut, passed to the planner and to
     * hasNearbyPlayingJukebox.
     */
    private static final int BELL_RING_RADIUS = 40;
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    private FabricAnomalyRuntime() {
    }

    /**
     * Hooks the end of each world tick, so the manager runs after vanilla has finished updating
     * the world for that tick. A world's manager and pending closes go when it unloads, so a world
     * left for another is not kept; loading it again reads its state anew.
     */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(FabricAnomalyRuntime::onWorldTick);
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            MANAGERS.remove(world);
            PENDING_FIXTURE_CLOSES.remove(world);
        });
        // The key is the player's method_5667 id, the same accessor handleMusicCut uses, so the
        // entry written for a player is the one removed here.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> CLIENT_MUSIC_ACTIVE.remove(handler.field_14140.method_5667()));
    }

    /**
     * The latest report wins, and an entry goes when its player leaves.
     */
    public static void updateClientMusicState(UUID playerId, boolean active) {
        CLIENT_MUSIC_ACTIVE.put(playerId, active);
    }

    /**
     * Passes straight through to the common list of event ids.
     */
    public static List<String> eventIds() {
        return AnomalyDebugActions.eventIds();
    }

    /**
     * Gives empty outside the overworld. It may create and load the manager, but it never saves,
     * since nothing changes.
     */
    public static Optional<Double> currentThreat(class_3218 world) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return Optional.empty();
        }
        // The same factory appears in every entry point, so all of them share one manager per
        // world loaded from saved state with the default event registry.
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        return Optional.of(manager.worldState().globalThreat());
    }

    public static Optional<Double> setThreat(class_3218 world, double value) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return Optional.empty();
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        // Clamps to the 0 to 100 range before storing. For example, 150 becomes 100 and -5 becomes
        // 0. The clamped value is saved at once and returned so the caller can report what was
        // really set.
        double clamped = Math.max(0.0, Math.min(100.0, value));
        manager.worldState().setGlobalThreat(clamped);
        FabricAnomalyStateAccess.save(world, manager.worldState());
        return Optional.of(clamped);
    }

    /**
     * Forces one event by id through the common debug path, with the same inputs a normal tick
     * would build.
     */
    public static TriggerResult triggerEvent(class_3218 world, String eventId, List<class_3222> directTargets) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return TriggerResult.failure("event commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        List<class_3222> players = world.method_18456();
        List<FabricPlayerView> allViews = players.stream().map(FabricPlayerView::new).toList();
        // A null or empty target list becomes an empty list, so AnomalyDebugActions never receives
        // null here.
        List<FabricPlayerView> targetViews = directTargets == null || directTargets.isEmpty()
                ? List.of()
                : directTargets.stream().map(FabricPlayerView::new).toList();
        // The hooks get every player in the world, not just the chosen targets, so warnings and
        // sounds heard from nearby reach anyone present.
        FabricHooks hooks = new FabricHooks(world, players);
        AnomalyDebugActions.TriggerResult result = AnomalyDebugActions.triggerEvent(
                eventId,
                world.method_8510(),
                manager,
                threatInputs(world, players),
                FFConfigAccess.server(),
                allViews,
                targetViews,
                hooks
        );
        // State is saved only when the common action reports success; a failed trigger leaves the
        // stored state untouched.
        if (result.success()) {
            FabricAnomalyStateAccess.save(world, manager.worldState());
        }
        return TriggerResult.fromCommon(result);
    }

    /**
     * Starts a warning for an event with the duration chosen by the common code; the overload
     * below passes an explicit duration in ticks.
     */
    public static WarningResult triggerWarning(class_3218 world, String eventId) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        FabricHooks hooks = new FabricHooks(world, world.method_18456());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(eventId, world.method_8510(), manager, FFConfigAccess.server(), hooks);
        if (result.success()) {
            FabricAnomalyStateAccess.save(world, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * Same as the overload above, but the duration comes from the caller.
     */
    public static WarningResult triggerWarning(class_3218 world, String eventId, int durationTicks) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        FabricHooks hooks = new FabricHooks(world, world.method_18456());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(eventId, durationTicks, world.method_8510(), manager, FFConfigAccess.server(), hooks);
        if (result.success()) {
            FabricAnomalyStateAccess.save(world, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * Worlds other than the overworld return before a manager is ever made, so only the overworld
     * gets state.
     */
    private static void onWorldTick(class_3218 world) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return;
        }
        // Runs in a fixed order: the manager ticks first, so events fired this tick can schedule
        // fixture closes. Due closes are handled next, and saving comes last so the stored state
        // reflects this tick.
        AnomalyManager manager = MANAGERS.computeIfAbsent(world, serverWorld -> new AnomalyManager(FabricAnomalyStateAccess.load(serverWorld), FFEventRegistryBootstrap.createDefault()));
        List<class_3222> players = world.method_18456();
        List<FabricPlayerView> views = players.stream().map(FabricPlayerView::new).toList();
        // The world time from method_8510 is the same tick counter that close times are measured
        // against in processPendingFixtureCloses.
        manager.tick(world.method_8510(), threatInputs(world, players), FFConfigAccess.server(), views, new FabricHooks(world, players));
        processPendingFixtureCloses(world);
        FabricAnomalyStateAccess.save(world, manager.worldState());
    }

    // Closes fixtures opened by the unseen hand once their scheduled tick has passed.
    private static void processPendingFixtureCloses(class_3218 world) {
        // Uses get rather than computeIfAbsent, so a world where the unseen hand never fired gets
        // no map.
        Map<class_2338, Long> scheduled = PENDING_FIXTURE_CLOSES.get(world);
        if (scheduled == null || scheduled.isEmpty()) {
            return;
        }
        long now = world.method_8510();
        // The due keys are copied to a list before any removal, since removing from the HashMap
        // while streaming its entries would throw. For example, with now = 1000 and close times
        // 990, 1000 and 1005, the first two are due and 1005 waits.
        List<class_2338> due = scheduled.entrySet().stream()
                .filter(entry -> entry.getValue() <= now)
                .map(Map.Entry::getKey)
                .toList();
        for (class_2338 pos : due) {
            // closeFixtureIfNeeded reads the block as it is now, and the entry is removed either
            // way, so a fixture that was closed by hand or broken is dropped without error.
            closeFixtureIfNeeded(world, pos);
            scheduled.remove(pos);
        }
    }

    /**
     * True only for a block that is a class_2323 and also carries the class_3481.field_15494 tag;
     * either check alone is not enough.
     */
    private static boolean isWoodenDoor(class_2680 state) {
        if (!(state.method_26204() instanceof class_2323)) {
            return false;
        }
        return state.method_26164(class_3481.field_15494);
    }

    /**
     * Accepts four kinds of state, in the same order as the branches of openFixture and
     * closeFixtureIfNeeded, so every state this accepts has a matching branch there.
     */
    private static boolean isUnseenHandFixture(class_2680 state) {
        return isWoodenDoor(state)
                || (state.method_26204() instanceof class_2533 && state.method_26164(class_3481.field_15491))
                || state.method_26204() instanceof class_2349
                || state.method_26204() instanceof class_2281;
    }

    /**
     * Reads the block at call time. The first three branches act only when the state has the
     * field_12537 property and it is false, so an already open fixture is left alone and makes no
     * sound.
     */
    private static void openFixture(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (isWoodenDoor(state)) {
            if (state.method_28498(class_2741.field_12537) && !state.method_11654(class_2741.field_12537)) {
                ((class_2323) state.method_26204()).method_10033(null, world, state, pos, true);
            }
            return;
        }
        if (state.method_26204() instanceof class_2533 && state.method_26164(class_3481.field_15491)) {
            if (state.method_28498(class_2741.field_12537) && !state.method_11654(class_2741.field_12537)) {
                // This branch and the fence gate branch below set the open state with update flags
                // 10 and play the matching open sound themselves.
                world.method_8652(pos, state.method_11657(class_2741.field_12537, true), 10);
                world.method_8396(null, pos, class_3417.field_14932, class_3419.field_15245, 1.0f, 1.0f);
            }
            return;
        }
        if (state.method_26204() instanceof class_2349) {
            if (state.method_28498(class_2741.field_12537) && !state.method_11654(class_2741.field_12537)) {
                world.method_8652(pos, state.method_11657(class_2741.field_12537, true), 10);
                world.method_8396(null, pos, class_3417.field_14766, class_3419.field_15245, 1.0f, 1.0f);
            }
            return;
        }
        // This branch has no property check: it sends block event type 1 with data 1 and plays a
        // sound on every call. The close path sends data 0.
        if (state.method_26204() instanceof class_2281) {
            world.method_8427(pos, state.method_26204(), 1, 1);
            world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 0.85f, 1.0f);
        }
    }

    /**
     * Mirrors openFixture but acts only when field_12537 is true. A position that no longer holds
     * any fixture kind falls through every branch and does nothing.
     */
    private static void closeFixtureIfNeeded(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (isWoodenDoor(state)) {
            if (state.method_28498(class_2741.field_12537) && state.method_11654(class_2741.field_12537)) {
                ((class_2323) state.method_26204()).method_10033(null, world, state, pos, false);
            }
            return;
        }
        if (state.method_26204() instanceof class_2533 && state.method_26164(class_3481.field_15491)) {
            if (state.method_28498(class_2741.field_12537) && state.method_11654(class_2741.field_12537)) {
                world.method_8652(pos, state.method_11657(class_2741.field_12537, false), 10);
                world.method_8396(null, pos, class_3417.field_15080, class_3419.field_15245, 1.0f, 1.0f);
            }
            return;
        }
        if (state.method_26204() instanceof class_2349) {
            if (state.method_28498(class_2741.field_12537) && state.method_11654(class_2741.field_12537)) {
                world.method_8652(pos, state.method_11657(class_2741.field_12537, false), 10);
                world.method_8396(null, pos, class_3417.field_14861, class_3419.field_15245, 1.0f, 1.0f);
            }
            return;
        }
        if (state.method_26204() instanceof class_2281) {
            world.method_8427(pos, state.method_26204(), 1, 0);
            world.method_8396(null, pos, class_3417.field_14823, class_3419.field_15245, 0.85f, 1.0f);
        }
    }

    /**
     * Each player-based flag is true if at least one player matches. A player matches when below y
     * 48, at light level 4 or less, at or under 35% of max health (7 of 20, for example), or
     * within 6 blocks of a bed or campfire. litBase needs light 12 or more and a nearby bed. With
     * no players, every flag is false except lowActivity, which is true for zero or one player.
     */
    private static ThreatInputs threatInputs(class_3218 world, List<class_3222> players) {
        boolean underground = players.stream().anyMatch(player -> player.method_23318() < 48.0);
        // Light is read at the player's block position using the class_1944.field_9282 light type.
        boolean darkness = players.stream().anyMatch(player -> world.method_8314(class_1944.field_9282, player.method_24515()) <= 4);
        boolean lowHealth = players.stream().anyMatch(player -> player.method_6032() <= player.method_6063() * 0.35f);
        boolean nearBed = players.stream().anyMatch(player -> hasNearby(world, player.method_24515(), 6, NearbyBlock.BED));
        boolean nearCampfire = players.stream().anyMatch(player -> hasNearby(world, player.method_24515(), 6, NearbyBlock.CAMPFIRE));
        boolean litBase = players.stream().anyMatch(player ->
                world.method_8314(class_1944.field_9282, player.method_24515()) >= 12
                        && hasNearby(world, player.method_24515(), 6, NearbyBlock.BED));
        boolean lowActivity = players.size() <= 1;
        // ThreatInputs is built positionally, so these arguments must stay in the order its
        // constructor declares.
        return new ThreatInputs(
                world.method_8407() == class_1267.field_5801,
                world.method_23886(),
                world.method_8546(),
                underground,
                darkness,
                lowHealth,
                nearBed,
                nearCampfire,
                litBase,
                lowActivity
        );
    }

    /**
     * Scans a box reaching radius blocks to each side horizontally and 2 blocks up and down. With
     * radius 6 that is 13 × 5 × 13 = 845 positions, and the scan stops at the first match.
     * threatInputs can call this up to three times per player on every tick.
     */
    private static boolean hasNearby(class_3218 world, class_2338 center, int radius, NearbyBlock blockType) {
        class_2338 min = center.method_10069(-radius, -2, -radius);
        class_2338 max = center.method_10069(radius, 2, radius);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = world.method_8320(pos);
            if (blockType == NearbyBlock.BED && state.method_26204() instanceof class_2244) {
                return true;
            }
            // Either of two campfire blocks counts.
            if (blockType == NearbyBlock.CAMPFIRE
                    && (state.method_27852(class_2246.field_17350) || state.method_27852(class_2246.field_23860))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses which block test hasNearby applies while it scans.
     */
    private enum NearbyBlock {
        BED,
        CAMPFIRE
    }
    /**
     * Uses the same box shape as hasNearby; at radius 16 that is 33 × 5 × 33 = 5445 positions. A
     * position counts only if it is the class_2246.field_10223 block and its
     * class_2387.field_11180 property is present and true.
     */
    private static boolean hasNearbyPlayingJukebox(class_3218 world, class_2338 center, int radius) {
        class_2338 min = center.method_10069(-radius, -2, -radius);
        class_2338 max = center.method_10069(radius, 2, radius);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = world.method_8320(pos);
            if (!state.method_27852(class_2246.field_10223)) {
                continue;
            }
            if (state.method_28498(class_2387.field_11180) && state.method_11654(class_2387.field_11180)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built fresh for each tick or command from that moment's player list, so it holds no state
     * between calls.
     */
    private static final class FabricHooks implements AnomalyManager.RuntimeHooks<FabricPlayerView> {
        private final class_3218 world;
        private final List<class_3222> players;

        private FabricHooks(class_3218 world, List<class_3222> players) {
            this.world = world;
            this.players = players;
        }

        /**
         * Sends to each player who passes isWarningRelevant and carries a radio. The recipient
         * count goes only to the debug log.
         */
        @Override
        public void startWarning(AnomalyEvent event, int durationTicks, float intensity) {
            int recipients = 0;
            for (class_3222 player : players) {
                if (isWarningRelevant(player) && FabricInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(durationTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("start", world.method_8510(), event.id(), durationTicks, intensity, recipients));
        }

        /**
         * Sends the start packet again with the remaining ticks, so the client gets the same
         * message type with an updated duration and intensity.
         */
        @Override
        public void updateWarning(AnomalyEvent event, int remainingTicks, float intensity) {
            int recipients = 0;
            for (class_3222 player : players) {
                if (isWarningRelevant(player) && FabricInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(remainingTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("update", world.method_8510(), event.id(), remainingTicks, intensity, recipients));
        }

        /**
         * Uses the same recipient filter as startWarning and sends an empty stop payload.
         */
        @Override
        public void stopWarning(AnomalyEvent event) {
            int recipients = 0;
            for (class_3222 player : players) {
                if (isWarningRelevant(player) && FabricInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStopRadioWarning(player, new StopRadioWarningS2C());
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningStop("stop", world.method_8510(), event.id(), recipients));
        }

        /**
         * Atmospheric events are sent by id to a handler that returns how many things it affected.
         * Zero turns into noEffect with a reason, and any positive count turns into meaningful.
         * Atmospheric ids with no handler use the generic cue path below, and every other category
         * is treated as harmful.
         */
        @Override
        public AnomalyManager.EventExecutionResult onEventExecuted(AnomalyEvent event, List<FabricPlayerView> targets) {
            if (event.category() == AnomalyCategory.ATMOSPHERIC) {
                if (event.id().equals("unseen_hand")) {
                    int affected = handleUnseenHand(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "fixtures_opened")
                            : AnomalyManager.EventExecutionResult.noEffect("no_unseen_hand_fixtures");
                }
                if (event.id().equals("bell_ring")) {
                    int affected = handleBellRing(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "bells_rung")
                            : AnomalyManager.EventExecutionResult.noEffect("no_bells_found");
                }
                if (event.id().equals("flame_falter")) {
                    int affected = handleFlameFalter(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "flames_extinguished")
                            : AnomalyManager.EventExecutionResult.noEffect("no_lit_flames");
                }
                if (event.id().equals("cold_breath")) {
                    int affected = handleColdBreath(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                            : AnomalyManager.EventExecutionResult.noEffect("no_targets");
                }
                if (event.id().equals("screen_static")) {
                    int affected = handleScreenStatic(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                            : AnomalyManager.EventExecutionResult.noEffect("no_targets");
                }
                if (event.id().equals("radio_numbers")) {
                    int affected = handleRadioNumbers(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_with_radio")
                            : AnomalyManager.EventExecutionResult.noEffect("no_radio_holders");
                }
                if (event.id().equals("music_cut")) {
                    int affected = handleMusicCut(targets);
                    return affected > 0
                            ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                            : AnomalyManager.EventExecutionResult.noEffect("no_active_music_source");
                }
                // The cue's volume and pitch come from the tuning table for this id.
                FFEventTuning.AtmosphericCue cue = FFEventTuning.atmosphericCue(event.id());
                int affected = 0;
                for (FabricPlayerView target : targets) {
                    // stick_crack and running_behind play at a point behind the target, which
                    // every player within 12 blocks hears. Other ids play at the target's head
                    // height and go only to that target. In both cases each target counts once,
                    // whatever the number of listeners.
                    if (event.id().equals("stick_crack") || event.id().equals("running_behind")) {
                        // running_behind sounds 3.5 blocks back, stick_crack 2.5.
                        double distance = event.id().equals("running_behind") ? 3.5 : 2.5;
                        PositionedPoint point = behindTarget(target.player(), distance);
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                point.x(),
                                point.y(),
                                point.z()
                        );
                        sendToNearby(point.x(), point.y(), point.z(), 12.0, payload);
                    } else {
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                target.player().method_23317(),
                                target.player().method_23318() + 1.6,
                                target.player().method_23321()
                        );
                        PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                    }
                    affected++;
                }
                return affected > 0
                        ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                        : AnomalyManager.EventExecutionResult.noEffect("no_targets");
            }

            // Each target is run through the protection resolver, and the result is logged
            // whatever it is. Only APPLIED goes on to applyHarmful, so if every target is
            // protected the result is noEffect.
            int applied = 0;
            for (FabricPlayerView target : targets) {
                ProtectionResolution resolution = FabricProtectionResolverSupport.resolveFor(target.player());
                debugLog(FFDebugLog.protectionResolution(world.method_8510(), event.id(), target.stableKey(), resolution));
                if (resolution != ProtectionResolution.APPLIED) {
                    continue;
                }
                applyHarmful(event.id(), target.player());
                debugLog(FFDebugLog.harmfulApplied(world.method_8510(), event.id(), target.stableKey()));
                applied++;
            }
            return applied > 0
                    ? AnomalyManager.EventExecutionResult.meaningful(applied, "harmful_applied")
                    : AnomalyManager.EventExecutionResult.noEffect("harmful_blocked_by_protection");
        }

        /**
         * Target positions become planner grid cells. The planner gets radius 12, the value 2, the
         * cap of 10, and a test that reads live block states through isUnseenHandFixture.
         */
        private int handleUnseenHand(List<FabricPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().method_24515())
                    .map(center -> new AtmosphericWorldPlanner.GridPos(center.method_10263(), center.method_10264(), center.method_10260()))
                    .toList();
            Set<AtmosphericWorldPlanner.GridPos> planned = AtmosphericWorldPlanner.collectUnseenHandFixtures(
                    centers,
                    UNSEEN_HAND_SEARCH_RADIUS,
                    2,
                    UNSEEN_HAND_MAX_FIXTURES,
                    cell -> isUnseenHandFixture(world.method_8320(new class_2338(cell.x(), cell.y(), cell.z())))
            );
            // Copied into a HashSet so each position is opened and scheduled once.
            Set<class_2338> candidates = planned.stream()
                    .map(cell -> new class_2338(cell.x(), cell.y(), cell.z()))
                    .collect(Collectors.toCollection(HashSet::new));
            for (class_2338 pos : candidates) {
                openFixture(world, pos);
                // nextInt(21) gives 0 to 20, so the delay is 20 to 40 ticks. For example, a draw
                // of 7 at tick 1000 schedules the close for tick 1027.
                int delay = UNSEEN_HAND_DELAY_MIN_TICKS + world.field_9229.method_43048(UNSEEN_HAND_DELAY_MAX_TICKS - UNSEEN_HAND_DELAY_MIN_TICKS + 1);
                PENDING_FIXTURE_CLOSES.computeIfAbsent(world, unused -> new HashMap<>()).put(pos, world.method_8510() + delay);
            }
            debugLog("[FF-DEBUG] stage=unseen_hand tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " fixtures=" + candidates.size()
                    + " radius=" + UNSEEN_HAND_SEARCH_RADIUS
                    + " delayMin=" + UNSEEN_HAND_DELAY_MIN_TICKS
                    + " delayMax=" + UNSEEN_HAND_DELAY_MAX_TICKS);
            // Counts the planned positions, including any that openFixture left alone because they
            // were already open.
            return candidates.size();
        }

        private int handleBellRing(List<FabricPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().method_24515())
                    .map(pos -> new AtmosphericWorldPlanner.GridPos(pos.method_10263(), pos.method_10264(), pos.method_10260()))
                    .toList();
            // Looks within 40 blocks, passing the value 4, for blocks that are class_3709. The
            // results go into a HashSet so a bell seen from two targets rings once.
            Set<class_2338> bells = AtmosphericWorldPlanner.collectBellTargets(
                            centers,
                            BELL_RING_RADIUS,
                            4,
                    pos -> world.method_8320(new class_2338(pos.x(), pos.y(), pos.z())).method_26204() instanceof class_3709
            )
                    .stream().map(pos -> new class_2338(pos.x(), pos.y(), pos.z())).collect(Collectors.toCollection(HashSet::new));
            for (class_2338 bellPos : bells) {
                // Each bell gets block event type 1 with data 0, plus a sound at volume 2.0.
                world.method_8427(bellPos, world.method_8320(bellPos).method_26204(), 1, 0);
                world.method_8396(null, bellPos, class_3417.field_17265, class_3419.field_15245, 2.0f, 1.0f);
            }
            debugLog("[FF-DEBUG] stage=bell_ring tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " bells=" + bells.size()
                    + " radius=" + BELL_RING_RADIUS);
            return bells.size();
        }

        private int handleFlameFalter(List<FabricPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(view -> view.player().method_24515())
                    .map(center -> new AtmosphericWorldPlanner.GridPos(center.method_10263(), center.method_10264(), center.method_10260()))
                    .toList();
            // Looks within 8 blocks, passing 2, for blocks with one of three tags whose
            // field_12548 property is present and true.
            List<class_2338> flamePositions = AtmosphericWorldPlanner.collectFlameTargets(
                    centers,
                    8,
                    2,
                    cell -> {
                        class_2680 flameState = world.method_8320(new class_2338(cell.x(), cell.y(), cell.z()));
                        return (flameState.method_26164(class_3481.field_26983) || flameState.method_26164(class_3481.field_26984) || flameState.method_26164(class_3481.field_23799))
                                && flameState.method_28498(class_2741.field_12548)
                                && flameState.method_11654(class_2741.field_12548);
                    }
            ).stream()
            .map(cell -> new class_2338(cell.x(), cell.y(), cell.z()))
            .toList();
            int changed = 0;
            // The same test runs again before each change, because the planner's result is a list.
            // If a position appeared twice, the second pass would find it already false and would
            // not count it again.
            for (class_2338 pos : flamePositions) {
                class_2680 state = world.method_8320(pos);
                if ((state.method_26164(class_3481.field_26983) || state.method_26164(class_3481.field_26984) || state.method_26164(class_3481.field_23799))
                        && state.method_28498(class_2741.field_12548) && state.method_11654(class_2741.field_12548)) {
                    // Sets field_12548 to false with update flags 10, matching the flags used for
                    // fixtures.
                    world.method_8652(pos, state.method_11657(class_2741.field_12548, false), 10);
                    changed++;
                }
            }
            debugLog("[FF-DEBUG] stage=flame_falter tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " extinguished=" + changed);
            // The sound cue goes to the targets only when at least one flame changed.
            if (changed > 0) {
                for (FabricPlayerView target : targets) {
                    sendHeadAtmospheric(target.player(), "flame_falter", 0.85f, 1.0f);
                }
            }
            return changed;
        }

        /**
         * Every target counts, with no world condition. Two particle bursts of 8 and 4 appear 1.5
         * blocks above the feet, and the target alone gets the sound.
         */
        private int handleColdBreath(List<FabricPlayerView> targets) {
            int bursts = 0;
            for (FabricPlayerView target : targets) {
                class_3222 player = target.player();
                double px = player.method_23317();
                double py = player.method_23318() + 1.5;
                double pz = player.method_23321();
                world.method_14199(class_2398.field_11204, px, py, pz, 8, 0.25, 0.2, 0.25, 0.01);
                world.method_14199(class_2398.field_11203, px, py + 0.1, pz, 4, 0.2, 0.15, 0.2, 0.01);
                sendHeadAtmospheric(player, "cold_breath", 0.9f, 1.0f);
                bursts++;
            }
            debugLog("[FF-DEBUG] stage=cold_breath tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " bursts=" + bursts);
            return bursts;
        }

        /**
         * Uses a fixed volume of 0.95 rather than the tuning table, and sends only to the target.
         */
        private int handleScreenStatic(List<FabricPlayerView> targets) {
            int affected = 0;
            for (FabricPlayerView target : targets) {
                PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                        "screen_static",
                        0.95f,
                        1.0f,
                        target.player().method_23317(),
                        target.player().method_23318() + 1.6,
                        target.player().method_23321()
                );
                PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=screen_static tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Skips targets who lack a radio, so the result can be zero even when targets exist.
         */
        private int handleRadioNumbers(List<FabricPlayerView> targets) {
            int affected = 0;
            for (FabricPlayerView target : targets) {
                if (!FabricInventoryItemChecks.hasRadio(target.player())) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "radio_numbers", 0.85f, 1.0f);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=radio_numbers tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * A target counts if a playing jukebox is within 16 blocks or its client last said music
         * was active. Either source alone is enough.
         */
        private int handleMusicCut(List<FabricPlayerView> targets) {
            int affected = 0;
            for (FabricPlayerView target : targets) {
                boolean hasJukebox = hasNearbyPlayingJukebox(world, target.player().method_24515(), MUSIC_CUT_SEARCH_RADIUS);
                boolean hasBackgroundMusic = CLIENT_MUSIC_ACTIVE.getOrDefault(target.player().method_5667(), false);
                if (!hasJukebox && !hasBackgroundMusic) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "music_cut", 0.95f, 1.0f);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=music_cut tick=" + world.method_8510()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Plays at the player's position, 1.6 blocks above the feet.
         */
        private void sendHeadAtmospheric(class_3222 player, String eventId, float volume, float pitch) {
            PlatformServices.networking().sendAtmosphericEvent(
                    player,
                    new PlayAtmosphericEventS2C(eventId, volume, pitch, player.method_23317(), player.method_23318() + 1.6, player.method_23321())
            );
        }

        /**
         * Chooses the effect by id, with amounts from the tuning table. An unknown id does nothing
         * here, but onEventExecuted has already passed protection and counts it as applied.
         */
        private void applyHarmful(String eventId, class_3222 player) {
            FFEventTuning.HarmfulEffect tuning = FFEventTuning.harmful(eventId);
            switch (eventId) {
                case "strike" -> player.method_5643(world.method_48963().method_48831(), tuning.directDamage());
                case "nausea" -> player.method_6092(new class_1293(class_1294.field_5916, tuning.effectDurationTicks()));
                case "poison" -> player.method_6092(new class_1293(class_1294.field_5899, tuning.effectDurationTicks()));
                case "weakness" -> player.method_6092(new class_1293(class_1294.field_5911, tuning.effectDurationTicks()));
                case "darkness" -> player.method_6092(new class_1293(class_1294.field_38092, tuning.effectDurationTicks()));
                // Both horizontal components come from a player random value in [0, 1), shifted to
                // [-1, 1) and scaled by the pushStrength config. For example, a draw of 0.75 with
                // strength 1.2 gives 0.5 × 1.2 = 0.6. The vertical part is the tuned boost.
                case "push" -> {
                    double strength = FFConfigAccess.server().pushStrength;
                    double x = (player.method_59922().method_43058() - 0.5) * 2.0;
                    double z = (player.method_59922().method_43058() - 0.5) * 2.0;
                    player.method_5762(x * strength, tuning.pushVerticalBoost(), z * strength);
                    player.field_6037 = true;
                }
                default -> {
                }
            }
        }

        /**
         * Dead players and spectators never qualify. Creative players qualify only when
         * affectCreativePlayers is on in the config.
         */
        private static boolean isWarningRelevant(class_3222 player) {
            if (!player.method_5805() || player.method_7325()) {
                return false;
            }
            return FFConfigAccess.server().affectCreativePlayers || !player.method_7337();
        }

        /**
         * Compares squared distances to skip a square root. A 12 block radius becomes 144, so a
         * player 11 blocks away (121) hears it and one 13 blocks away (169) does not.
         */
        private void sendToNearby(double x, double y, double z, double radius, PlayAtmosphericEventS2C payload) {
            double radiusSquared = radius * radius;
            for (class_3222 player : players) {
                if (player.method_5649(x, y, z) <= radiusSquared) {
                    PlatformServices.networking().sendAtmosphericEvent(player, payload);
                }
            }
        }

        // Point the given distance behind the player's facing direction, near head height.
        private static PositionedPoint behindTarget(class_3222 player, double distance) {
            // Yaw 0 gives a point at z minus distance with x unchanged, and yaw 90 gives x plus
            // distance. The point sits 1.4 blocks above the feet.
            double radians = Math.toRadians(player.method_36454());
            double x = player.method_23317() + Math.sin(radians) * distance;
            double z = player.method_23321() - Math.cos(radians) * distance;
            double y = player.method_23318() + 1.4;
            return new PositionedPoint(x, y, z);
        }

        @Override
        public void debugLog(String line) {
            // Reads the config on every call, so turning debugLogs on or off takes effect at once.
            if (FFConfigAccess.server().debugLogs) {
                LOGGER.info(line);
            }
        }
    }

    /**
     * Adapts a player to the common selector's view. isOverworld checks the player's own world,
     * not the world that made the view.
     */
    private record FabricPlayerView(class_3222 player) implements AnomalyTargetSelector.PlayerView {
        @Override
        public boolean isAlive() {
            return player.method_5805();
        }

        @Override
        public boolean isSpectator() {
            return player.method_7325();
        }

        @Override
        public boolean isCreative() {
            return player.method_7337();
        }

        @Override
        public boolean isOverworld() {
            return player.method_37908().method_27983().equals(class_1937.field_25179);
        }

        @Override
        public String stableKey() {
            // Uses method_5845 as the key that the protection and harmful debug lines log for each
            // target.
            return player.method_5845();
        }
    }

    /**
     * A plain coordinate triple returned by behindTarget and passed to sendToNearby.
     */
    private record PositionedPoint(double x, double y, double z) {
    }

    /**
     * Platform copy of the common trigger result. failure leaves eventId and category null and
     * targets at 0, so callers must check success before using them.
     */
    public record TriggerResult(boolean success, String message, String eventId, AnomalyCategory category, int targets) {
        public static TriggerResult failure(String message) {
            return new TriggerResult(false, message, null, null, 0);
        }

        /**
         * Copies each field across as is.
         */
        public static TriggerResult fromCommon(AnomalyDebugActions.TriggerResult result) {
            return new TriggerResult(result.success(), result.message(), result.eventId(), result.category(), result.targets());
        }
    }

    /**
     * Platform copy of the common warning result; failure reports duration 0 and intensity 0 with
     * a null eventId.
     */
    public record WarningResult(boolean success, String message, String eventId, int durationTicks, float intensity) {
        public static WarningResult failure(String message) {
            return new WarningResult(false, message, null, 0, 0.0f);
        }

        /**
         * Copies each field across as is.
         */
        public static WarningResult fromCommon(AnomalyDebugActions.WarningResult result) {
            return new WarningResult(result.success(), result.message(), result.eventId(), result.durationTicks(), result.intensity());
        }
    }
}
