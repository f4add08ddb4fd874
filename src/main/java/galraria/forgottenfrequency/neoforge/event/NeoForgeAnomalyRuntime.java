/*
 * Connects the shared anomaly engine to a NeoForge server. Each overworld ServerLevel gets an
 * AnomalyManager, built on first use from its saved state and the default event registry. That
 * manager is ticked after every level tick with threat inputs gathered from the level's players,
 * then saved. The debug entry points (threat query and set, event trigger, warning trigger) reuse
 * the same lazily created manager. The trigger entry points save only when the common action
 * reports success. A NeoHooks object is built per call over that moment's player list and turns
 * manager callbacks into radio warning packets, atmospheric packets, block changes and harmful
 * effects. Static maps hold per-level managers, per-level scheduled fixture closes and per-player
 * client music flags; level unload and player logout remove their entries.
 */
package galraria.forgottenfrequency.neoforge.event;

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
import galraria.forgottenfrequency.neoforge.item.NeoForgeInventoryItemChecks;
import galraria.forgottenfrequency.neoforge.state.NeoForgeAnomalyStateAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only event subscriber; every NeoForge handler here and every public entry point works on
 * the overworld only and returns early or fails elsewhere.
 */
@EventBusSubscriber(modid = "forgottenfrequency")
public final class NeoForgeAnomalyRuntime {
    private static final Logger LOGGER = LoggerFactory.getLogger("forgottenfrequency");
    /**
     * One manager per level, created by computeIfAbsent in every public entry point and in the
     * tick handler, and dropped on level unload so a reloaded level reads its saved state again.
     */
    private static final Map<ServerLevel, AnomalyManager> MANAGERS = new HashMap<>();
    /**
     * For each level, maps a fixture opened by unseen_hand to the game time at or after which it
     * should be closed; one entry per position, so reopening a position replaces its earlier
     * deadline.
     */
    private static final Map<ServerLevel, Map<BlockPos, Long>> PENDING_FIXTURE_CLOSES = new HashMap<>();
    /**
     * Client-reported background music flags keyed by player UUID; a missing entry is read as
     * false by handleMusicCut, and logout removes the entry.
     */
    private static final Map<UUID, Boolean> CLIENT_MUSIC_ACTIVE = new ConcurrentHashMap<>();

    /**
     * Upper bound handed to the planner, so one unseen_hand event opens at most this many
     * fixtures.
     */
    private static final int UNSEEN_HAND_MAX_FIXTURES = 10;
    private static final int UNSEEN_HAND_SEARCH_RADIUS = 12;
    /**
     * Close delays are drawn uniformly from this value to UNSEEN_HAND_DELAY_MAX_TICKS inclusive,
     * i.e. 20 to 40 ticks.
     */
    private static final int UNSEEN_HAND_DELAY_MIN_TICKS = 20;
    private static final int UNSEEN_HAND_DELAY_MAX_TICKS = 40;
    private static final int BELL_RING_RADIUS = 40;
    /**
     * Horizontal half-width of the jukebox search box; with the fixed vertical half-height of 2
     * the box is 33 by 5 by 33 blocks.
     */
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    /**
     * Not instantiable; all state lives in the static maps.
     */
    private NeoForgeAnomalyRuntime() {
    }

    public static List<String> eventIds() {
        return AnomalyDebugActions.eventIds();
    }

    /**
     * Empty outside the overworld; in the overworld the call may create and load the manager
     * before any tick has run.
     */
    public static Optional<Double> currentThreat(ServerLevel level) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return Optional.empty();
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        return Optional.of(manager.worldState().globalThreat());
    }

    /**
     * Out-of-range requests are clamped to 0 to 100, so 150 stores 100 and -5 stores 0. The
     * clamped value is saved at once and returned, so the caller sees what was actually stored.
     */
    public static Optional<Double> setThreat(ServerLevel level, double value) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return Optional.empty();
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        double clamped = Math.max(0.0D, Math.min(100.0D, value));
        manager.worldState().setGlobalThreat(clamped);
        NeoForgeAnomalyStateAccess.save(level, manager.worldState());
        return Optional.of(clamped);
    }

    /**
     * A later report for the same player replaces the earlier one; the entry stays until that
     * player logs out.
     */
    public static void updateClientMusicState(UUID playerId, boolean active) {
        CLIENT_MUSIC_ACTIVE.put(playerId, active);
    }

    /**
     * Runs one named event immediately through the common debug action and translates its result
     * into this class's record. World state is saved only on success.
     */
    public static TriggerResult triggerEvent(ServerLevel level, String eventId, List<ServerPlayer> directTargets) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return TriggerResult.failure("event commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        // The same player list feeds the views, the threat inputs and the hooks, so all three see
        // one snapshot.
        List<ServerPlayer> players = level.players();
        List<NeoPlayerView> allViews = players.stream().map(NeoPlayerView::new).toList();
        // Null and empty are both normalised to an empty list; the common action decides what an
        // empty target list means.
        List<NeoPlayerView> targetViews = directTargets == null || directTargets.isEmpty()
                ? List.of()
                : directTargets.stream().map(NeoPlayerView::new).toList();
        NeoHooks hooks = new NeoHooks(level, players);
        AnomalyDebugActions.TriggerResult result = AnomalyDebugActions.triggerEvent(
                eventId,
                level.getGameTime(),
                manager,
                threatInputs(level, players),
                FFConfigAccess.server(),
                allViews,
                targetViews,
                hooks
        );
        if (result.success()) {
            NeoForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        return TriggerResult.fromCommon(result);
    }

    /**
     * Starts a radio warning for the event using a duration chosen by the common action; the
     * overload below passes an explicit duration instead.
     */
    public static WarningResult triggerWarning(ServerLevel level, String eventId) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        NeoHooks hooks = new NeoHooks(level, level.players());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(eventId, level.getGameTime(), manager, FFConfigAccess.server(), hooks);
        if (result.success()) {
            NeoForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * Same flow as the two-argument form, but forwards durationTicks to the common action.
     */
    public static WarningResult triggerWarning(ServerLevel level, String eventId, int durationTicks) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        NeoHooks hooks = new NeoHooks(level, level.players());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(eventId, durationTicks, level.getGameTime(), manager, FFConfigAccess.server(), hooks);
        if (result.success()) {
            NeoForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * A level's manager and pending closes go with the level, so a world left for another is not
     * kept; loading it again reads its state anew.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        MANAGERS.remove(event.getLevel());
        PENDING_FIXTURE_CLOSES.remove(event.getLevel());
    }

    /**
     * Removing the flag means a player who rejoins counts as having no background music until
     * their client reports again.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        CLIENT_MUSIC_ACTIVE.remove(event.getEntity().getUUID());
    }

    /**
     * Runs on the post-tick phase for server overworld levels only. The order of work matters:
     * manager tick, then due fixture closes, then a save on every tick.
     */
    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return;
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level,
                serverLevel -> new AnomalyManager(NeoForgeAnomalyStateAccess.load(serverLevel), FFEventRegistryBootstrap.createDefault()));
        List<ServerPlayer> players = level.players();
        List<NeoPlayerView> views = players.stream().map(NeoPlayerView::new).toList();
        manager.tick(level.getGameTime(), threatInputs(level, players), FFConfigAccess.server(), views, new NeoHooks(level, players));
        // Closes run after the manager tick. A fixture opened during this tick has a deadline at
        // least 20 ticks ahead, so it cannot be closed in the same tick.
        processPendingFixtureCloses(level);
        NeoForgeAnomalyStateAccess.save(level, manager.worldState());
    }

    /**
     * Due positions are first copied into a list and only then removed, so the map is not changed
     * while it is being streamed. An entry is due when its time is at most now. For example, a
     * fixture opened at tick 1000 with delay 25 is stored as 1025 and closes on the first tick at
     * or after 1025.
     */
    private static void processPendingFixtureCloses(ServerLevel level) {
        Map<BlockPos, Long> scheduled = PENDING_FIXTURE_CLOSES.get(level);
        if (scheduled == null || scheduled.isEmpty()) {
            return;
        }
        long now = level.getGameTime();
        List<BlockPos> due = scheduled.entrySet().stream()
                .filter(entry -> entry.getValue() <= now)
                .map(Map.Entry::getKey)
                .toList();
        for (BlockPos pos : due) {
            closeFixtureIfNeeded(level, pos);
            // The entry is dropped even if the block was replaced meanwhile; closeFixtureIfNeeded
            // then finds no matching open fixture and does nothing.
            scheduled.remove(pos);
        }
    }

    /**
     * Needs both the DoorBlock class and the wooden doors tag, so doors outside that tag are never
     * touched.
     */
    private static boolean isWoodenDoor(BlockState state) {
        if (!(state.getBlock() instanceof DoorBlock)) {
            return false;
        }
        return state.is(BlockTags.WOODEN_DOORS);
    }

    /**
     * Trapdoors must carry the wooden trapdoor tag, but any FenceGateBlock and any block whose
     * class is or extends ChestBlock qualifies.
     */
    private static boolean isUnseenHandFixture(BlockState state) {
        return isWoodenDoor(state)
                || (state.getBlock() instanceof TrapDoorBlock && state.is(BlockTags.WOODEN_TRAPDOORS))
                || (state.getBlock() instanceof FenceGateBlock)
                || (state.getBlock() instanceof ChestBlock);
    }

    /**
     * Re-reads the block at pos and does nothing if it is already open or lacks the OPEN property.
     */
    private static void openFixture(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (isWoodenDoor(state)) {
            if (!state.hasProperty(BlockStateProperties.OPEN) || state.getValue(BlockStateProperties.OPEN)) {
                return;
            }
            ((DoorBlock) state.getBlock()).setOpen(null, level, state, pos, true);
            return;
        }
        if (state.getBlock() instanceof TrapDoorBlock && state.is(BlockTags.WOODEN_TRAPDOORS)) {
            if (!state.hasProperty(BlockStateProperties.OPEN) || state.getValue(BlockStateProperties.OPEN)) {
                return;
            }
            // Flag 10 is 2 (send to clients) plus 8 (re-render immediately), without flag 1, so no
            // neighbour updates are issued.
            level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, true), 10);
            level.playSound(null, pos, SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundSource.BLOCKS, 1.0F, 1.0F);
            return;
        }
        if (state.getBlock() instanceof FenceGateBlock) {
            if (!state.hasProperty(BlockStateProperties.OPEN) || state.getValue(BlockStateProperties.OPEN)) {
                return;
            }
            level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, true), 10);
            level.playSound(null, pos, SoundEvents.FENCE_GATE_OPEN, SoundSource.BLOCKS, 1.0F, 1.0F);
            return;
        }
        // Chests have no OPEN property to change; only the lid is animated, so the block state and
        // contents stay as they were.
        if (state.getBlock() instanceof ChestBlock) {
            // Block event 1 drives the chest lid animation; 1 viewer opens it.
            level.blockEvent(pos, state.getBlock(), 1, 1);
            level.playSound(null, pos, SoundEvents.CHEST_OPEN, SoundSource.BLOCKS, 0.85F, 1.0F);
        }
    }

    /**
     * Mirror of openFixture: acts only when the fixture is still open, so a block the player
     * already closed or replaced is left alone.
     */
    private static void closeFixtureIfNeeded(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (isWoodenDoor(state)) {
            if (state.hasProperty(BlockStateProperties.OPEN) && state.getValue(BlockStateProperties.OPEN)) {
                ((DoorBlock) state.getBlock()).setOpen(null, level, state, pos, false);
            }
            return;
        }
        if (state.getBlock() instanceof TrapDoorBlock && state.is(BlockTags.WOODEN_TRAPDOORS)) {
            if (state.hasProperty(BlockStateProperties.OPEN) && state.getValue(BlockStateProperties.OPEN)) {
                level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, false), 10);
                level.playSound(null, pos, SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        if (state.getBlock() instanceof FenceGateBlock) {
            if (state.hasProperty(BlockStateProperties.OPEN) && state.getValue(BlockStateProperties.OPEN)) {
                level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, false), 10);
                level.playSound(null, pos, SoundEvents.FENCE_GATE_CLOSE, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        // Chests are always sent the close event and sound, since there is no open state to check.
        if (state.getBlock() instanceof ChestBlock) {
            // Viewer count 0 in the same block event lowers the lid again.
            level.blockEvent(pos, state.getBlock(), 1, 0);
            level.playSound(null, pos, SoundEvents.CHEST_CLOSE, SoundSource.BLOCKS, 0.85F, 1.0F);
        }
    }

    /**
     * Each flag is true when at least one player matches. With no players every scan-based flag is
     * false and lowActivity is true (0 ≤ 1). The constructor takes these values by position, so
     * the argument order must match ThreatInputs.
     */
    private static ThreatInputs threatInputs(ServerLevel level, List<ServerPlayer> players) {
        boolean underground = players.stream().anyMatch(player -> player.getY() < 48.0D);
        // Only block light is sampled, so daylight alone does not clear darkness.
        boolean darkness = players.stream().anyMatch(player -> level.getBrightness(LightLayer.BLOCK, player.blockPosition()) <= 4);
        // For example, a player with maximum health 20 counts as low at 7.0 or below.
        boolean lowHealth = players.stream().anyMatch(player -> player.getHealth() <= player.getMaxHealth() * 0.35F);
        boolean nearBed = players.stream().anyMatch(player -> hasNearby(level, player.blockPosition(), 6, NearbyBlock.BED));
        boolean nearCampfire = players.stream().anyMatch(player -> hasNearby(level, player.blockPosition(), 6, NearbyBlock.CAMPFIRE));
        // litBase needs block light of at least 12 and a bed within the scan box; it does not look
        // for campfires.
        boolean litBase = players.stream().anyMatch(player -> level.getBrightness(LightLayer.BLOCK, player.blockPosition()) >= 12
                && hasNearby(level, player.blockPosition(), 6, NearbyBlock.BED));
        boolean lowActivity = players.size() <= 1;

        return new ThreatInputs(level.getDifficulty() == Difficulty.PEACEFUL, level.isNight(), level.isThundering(), underground, darkness,
                lowHealth, nearBed, nearCampfire, litBase, lowActivity);
    }

    /**
     * Scans a box of radius blocks horizontally and 2 vertically around center and returns on the
     * first match. Radius 6 gives 13 × 5 × 13 = 845 positions. It runs three times per player on
     * every tick, via nearBed, nearCampfire and litBase.
     */
    private static boolean hasNearby(ServerLevel level, BlockPos center, int radius, NearbyBlock blockType) {
        BlockPos min = center.offset(-radius, -2, -radius);
        BlockPos max = center.offset(radius, 2, radius);
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState state = level.getBlockState(pos);
            // Beds are matched by class, so every BedBlock colour counts; campfires only as the
            // two listed blocks.
            if (blockType == NearbyBlock.BED && state.getBlock() instanceof BedBlock) {
                return true;
            }
            if (blockType == NearbyBlock.CAMPFIRE && (state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects which match rule hasNearby applies.
     */
    private enum NearbyBlock {
        BED,
        CAMPFIRE
    }

    /**
     * Same box scan as hasNearby, treating any jukebox whose HAS_RECORD property is true as
     * playing music.
     */
    private static boolean hasNearbyPlayingJukebox(ServerLevel level, BlockPos center, int radius) {
        BlockPos min = center.offset(-radius, -2, -radius);
        BlockPos max = center.offset(radius, 2, radius);
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState state = level.getBlockState(pos);
            if (!state.is(Blocks.JUKEBOX)) {
                continue;
            }
            if (state.hasProperty(JukeboxBlock.HAS_RECORD) && state.getValue(JukeboxBlock.HAS_RECORD)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter that exposes a ServerPlayer to the common target selector; stableKey, the UUID as a
     * string, also labels targets in the debug logs.
     */
    private record NeoPlayerView(ServerPlayer player) implements AnomalyTargetSelector.PlayerView {
        @Override
        public boolean isAlive() {
            return player.isAlive();
        }

        @Override
        public boolean isSpectator() {
            return player.isSpectator();
        }

        @Override
        public boolean isCreative() {
            return player.isCreative();
        }

        @Override
        public boolean isOverworld() {
            // Checks the player's own level, which is not necessarily the level that built the
            // view.
            return player.level().dimension().equals(Level.OVERWORLD);
        }

        @Override
        public String stableKey() {
            return player.getUUID().toString();
        }
    }

    /**
     * Built per tick or per command over a fixed player list; warnings and nearby broadcasts reach
     * only players in that list.
     */
    private static final class NeoHooks implements AnomalyManager.RuntimeHooks<NeoPlayerView> {
        private final ServerLevel level;
        private final List<ServerPlayer> players;

        private NeoHooks(ServerLevel level, List<ServerPlayer> players) {
            this.level = level;
            this.players = players;
        }

        /**
         * Sends to every listed player who passes isWarningRelevant and carries a radio, then logs
         * how many received it.
         */
        @Override
        public void startWarning(AnomalyEvent event, int durationTicks, float intensity) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (isWarningRelevant(player) && NeoForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(durationTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("start", level.getGameTime(), event.id(), durationTicks, intensity, recipients));
        }

        /**
         * Reuses the start packet with the remaining ticks, so each update reaches the client as a
         * start carrying the shortened duration.
         */
        @Override
        public void updateWarning(AnomalyEvent event, int remainingTicks, float intensity) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (isWarningRelevant(player) && NeoForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(remainingTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("update", level.getGameTime(), event.id(), remainingTicks, intensity, recipients));
        }

        /**
         * The stop goes only to players who pass the same checks now; the count is logged.
         */
        @Override
        public void stopWarning(AnomalyEvent event) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (isWarningRelevant(player) && NeoForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStopRadioWarning(player, new StopRadioWarningS2C());
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningStop("stop", level.getGameTime(), event.id(), recipients));
        }

        /**
         * Atmospheric events with a dedicated handler are dispatched by id. Each returns
         * meaningful with its count, or noEffect with a reason when nothing happened. Other
         * atmospheric ids fall through to the generic sound cue. All non-atmospheric events take
         * the harmful path, gated per target by protection.
         */
        @Override
        public AnomalyManager.EventExecutionResult onEventExecuted(AnomalyEvent event, List<NeoPlayerView> targets) {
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

                // Volume and pitch for the generic path come from FFEventTuning, keyed by event
                // id.
                FFEventTuning.AtmosphericCue cue = FFEventTuning.atmosphericCue(event.id());
                int affected = 0;
                for (NeoPlayerView target : targets) {
                    // These two cues are placed behind the target and broadcast to every listed
                    // player within 12 blocks of that point. Every other cue goes only to the
                    // target, at head height.
                    if (event.id().equals("stick_crack") || event.id().equals("running_behind")) {
                        double distance = event.id().equals("running_behind") ? 3.5D : 2.5D;
                        PositionedPoint point = behindTarget(target.player(), distance);
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                point.x,
                                point.y,
                                point.z
                        );
                        sendToNearby(point.x, point.y, point.z, 12.0D, payload);
                    } else {
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                target.player().getX(),
                                target.player().getY() + 1.6D,
                                target.player().getZ()
                        );
                        PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                    }
                    // Every target counts as affected on this path, whatever happened to the
                    // packet.
                    affected++;
                }
                return affected > 0
                        ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                        : AnomalyManager.EventExecutionResult.noEffect("no_targets");
            }

            int applied = 0;
            for (NeoPlayerView target : targets) {
                // The resolution is logged before it is checked, so blocked targets still leave a
                // debug trace.
                ProtectionResolution resolution = NeoForgeProtectionResolverSupport.resolveFor(target.player());
                debugLog(FFDebugLog.protectionResolution(level.getGameTime(), event.id(), target.stableKey(), resolution));
                if (resolution != ProtectionResolution.APPLIED) {
                    continue;
                }
                applyHarmful(event.id(), target.player());
                debugLog(FFDebugLog.harmfulApplied(level.getGameTime(), event.id(), target.stableKey()));
                applied++;
            }
            return applied > 0
                    ? AnomalyManager.EventExecutionResult.meaningful(applied, "harmful_applied")
                    : AnomalyManager.EventExecutionResult.noEffect("harmful_blocked_by_protection");
        }

        /**
         * Player block positions are converted to planner grid positions. The planner returns up
         * to 10 fixtures within 12 blocks that pass isUnseenHandFixture. The HashSet removes
         * positions found near more than one player. Each fixture is opened and then scheduled to
         * close after its own random delay.
         */
        private int handleUnseenHand(List<NeoPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().blockPosition())
                    .map(pos -> new AtmosphericWorldPlanner.GridPos(pos.getX(), pos.getY(), pos.getZ()))
                    .toList();
            Set<BlockPos> candidates = AtmosphericWorldPlanner.collectUnseenHandFixtures(
                            centers,
                            UNSEEN_HAND_SEARCH_RADIUS,
                            2,
                            UNSEEN_HAND_MAX_FIXTURES,
                            pos -> isUnseenHandFixture(level.getBlockState(new BlockPos(pos.x(), pos.y(), pos.z()))))
                    .stream()
                    .map(pos -> new BlockPos(pos.x(), pos.y(), pos.z()))
                    .collect(Collectors.toCollection(HashSet::new));
            for (BlockPos pos : candidates) {
                openFixture(level, pos);
                // nextInt(40 - 20 + 1) yields 0 to 20, so delay is 20 to 40 ticks inclusive.
                int delay = UNSEEN_HAND_DELAY_MIN_TICKS + level.random.nextInt(UNSEEN_HAND_DELAY_MAX_TICKS - UNSEEN_HAND_DELAY_MIN_TICKS + 1);
                PENDING_FIXTURE_CLOSES.computeIfAbsent(level, unused -> new HashMap<>()).put(pos, level.getGameTime() + delay);
            }
            debugLog("[FF-DEBUG] stage=unseen_hand tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " fixtures=" + candidates.size()
                    + " radius=" + UNSEEN_HAND_SEARCH_RADIUS
                    + " delayMin=" + UNSEEN_HAND_DELAY_MIN_TICKS
                    + " delayMax=" + UNSEEN_HAND_DELAY_MAX_TICKS);
            // Counts every candidate the planner returned, including fixtures openFixture skipped
            // because they were already open.
            return candidates.size();
        }

        /**
         * Finds bells through the planner within 40 blocks of any target, removes duplicates and
         * rings each one with a block event and a sound.
         */
        private int handleBellRing(List<NeoPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().blockPosition())
                    .map(pos -> new AtmosphericWorldPlanner.GridPos(pos.getX(), pos.getY(), pos.getZ()))
                    .toList();
            Set<BlockPos> bells = AtmosphericWorldPlanner.collectBellTargets(
                            centers,
                            BELL_RING_RADIUS,
                            4,
                            pos -> level.getBlockState(new BlockPos(pos.x(), pos.y(), pos.z())).getBlock() instanceof BellBlock)
                    .stream()
                    .map(pos -> new BlockPos(pos.x(), pos.y(), pos.z()))
                    .collect(Collectors.toCollection(HashSet::new));
            for (BlockPos bellPos : bells) {
                level.blockEvent(bellPos, level.getBlockState(bellPos).getBlock(), 1, 0);
                // A volume of 2.0 widens the distance at which clients hear the bell.
                level.playSound(null, bellPos, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 2.0F, 1.0F);
            }
            debugLog("[FF-DEBUG] stage=bell_ring tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " bells=" + bells.size()
                    + " radius=" + BELL_RING_RADIUS);
            return bells.size();
        }

        /**
         * Collects lit candles, candle cakes and campfires within 8 blocks of the targets and
         * unlights each one. The flame_falter cue goes to every target only when at least one
         * flame went out.
         */
        private int handleFlameFalter(List<NeoPlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().blockPosition())
                    .map(pos -> new AtmosphericWorldPlanner.GridPos(pos.getX(), pos.getY(), pos.getZ()))
                    .toList();
            List<BlockPos> flamePositions = AtmosphericWorldPlanner.collectFlameTargets(centers, 8, 2, pos -> {
                        BlockState state = level.getBlockState(new BlockPos(pos.x(), pos.y(), pos.z()));
                        return (state.is(BlockTags.CANDLES) || state.is(BlockTags.CANDLE_CAKES) || state.is(BlockTags.CAMPFIRES))
                                && state.hasProperty(BlockStateProperties.LIT)
                                && state.getValue(BlockStateProperties.LIT);
                    })
                    .stream()
                    .map(pos -> new BlockPos(pos.x(), pos.y(), pos.z()))
                    .toList();

            int changed = 0;
            for (BlockPos pos : flamePositions) {
                BlockState state = level.getBlockState(pos);
                // The state is checked again before it is changed. The planner returns a list that
                // may hold a position twice; the second visit then finds it unlit, so changed is
                // not inflated.
                if (!(state.is(BlockTags.CANDLES) || state.is(BlockTags.CANDLE_CAKES) || state.is(BlockTags.CAMPFIRES))) {
                    continue;
                }
                if (!state.hasProperty(BlockStateProperties.LIT) || !state.getValue(BlockStateProperties.LIT)) {
                    continue;
                }
                // Setting LIT to false puts out every candle on a multi-candle block at once.
                level.setBlock(pos, state.setValue(BlockStateProperties.LIT, false), 10);
                changed++;
            }
            debugLog("[FF-DEBUG] stage=flame_falter tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " extinguished=" + changed);
            if (changed > 0) {
                for (NeoPlayerView target : targets) {
                    sendHeadAtmospheric(target.player(), "flame_falter", 0.85F, 1.0F);
                }
            }
            return changed;
        }

        /**
         * Spawns cloud and poof particles just below head height for each target and sends the
         * cold_breath cue; every target counts as one burst.
         */
        private int handleColdBreath(List<NeoPlayerView> targets) {
            int bursts = 0;
            for (NeoPlayerView target : targets) {
                ServerPlayer player = target.player();
                double px = player.getX();
                double py = player.getY() + 1.5D;
                double pz = player.getZ();
                // ServerLevel.sendParticles shows these to nearby players, not only the target.
                level.sendParticles(ParticleTypes.CLOUD, px, py, pz, 8, 0.25D, 0.20D, 0.25D, 0.01D);
                level.sendParticles(ParticleTypes.POOF, px, py + 0.1D, pz, 4, 0.20D, 0.15D, 0.20D, 0.01D);
                sendHeadAtmospheric(player, "cold_breath", 0.9F, 1.0F);
                bursts++;
            }
            debugLog("[FF-DEBUG] stage=cold_breath tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " bursts=" + bursts);
            return bursts;
        }

        /**
         * Sends the static cue to each target only; every target counts as affected.
         */
        private int handleScreenStatic(List<NeoPlayerView> targets) {
            int affected = 0;
            for (NeoPlayerView target : targets) {
                PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                        "screen_static",
                        0.95F,
                        1.0F,
                        target.player().getX(),
                        target.player().getY() + 1.6D,
                        target.player().getZ()
                );
                PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=screen_static tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Only targets carrying a radio hear the cue and are counted; the rest are skipped
         * silently.
         */
        private int handleRadioNumbers(List<NeoPlayerView> targets) {
            int affected = 0;
            for (NeoPlayerView target : targets) {
                if (!NeoForgeInventoryItemChecks.hasRadio(target.player())) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "radio_numbers", 0.85F, 1.0F);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=radio_numbers tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * A target counts when a jukebox holding a record lies within 16 blocks or their client
         * last reported active background music.
         */
        private int handleMusicCut(List<NeoPlayerView> targets) {
            int affected = 0;
            for (NeoPlayerView target : targets) {
                boolean hasJukebox = hasNearbyPlayingJukebox(level, target.player().blockPosition(), MUSIC_CUT_SEARCH_RADIUS);
                boolean hasBackgroundMusic = CLIENT_MUSIC_ACTIVE.getOrDefault(target.player().getUUID(), false);
                if (!hasJukebox && !hasBackgroundMusic) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "music_cut", 0.95F, 1.0F);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=music_cut tick=" + level.getGameTime()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Plays the cue 1.6 blocks above the player's feet and sends it only to that player.
         */
        private void sendHeadAtmospheric(ServerPlayer player, String eventId, float volume, float pitch) {
            PlatformServices.networking().sendAtmosphericEvent(player, new PlayAtmosphericEventS2C(
                    eventId,
                    volume,
                    pitch,
                    player.getX(),
                    player.getY() + 1.6D,
                    player.getZ()
            ));
        }

        /**
         * Tuning is looked up once for every id. Ids without a case do nothing. Push uses the
         * configured horizontal strength with the tuned vertical boost.
         */
        private void applyHarmful(String eventId, ServerPlayer player) {
            FFEventTuning.HarmfulEffect tuning = FFEventTuning.harmful(eventId);
            switch (eventId) {
                case "strike" -> player.hurt(level.damageSources().magic(), tuning.directDamage());
                case "nausea" -> player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, tuning.effectDurationTicks()));
                case "poison" -> player.addEffect(new MobEffectInstance(MobEffects.POISON, tuning.effectDurationTicks()));
                case "weakness" -> player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, tuning.effectDurationTicks()));
                case "darkness" -> player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, tuning.effectDurationTicks()));
                case "push" -> {
                    double strength = FFConfigAccess.server().pushStrength;
                    // nextDouble() - 0.5 lies in [-0.5, 0.5); doubling gives [-1, 1). For example,
                    // 0.75 with strength 1.5 gives x = 0.5 × 1.5 = 0.75.
                    double x = (player.getRandom().nextDouble() - 0.5D) * 2.0D;
                    double z = (player.getRandom().nextDouble() - 0.5D) * 2.0D;
                    player.push(x * strength, tuning.pushVerticalBoost(), z * strength);
                    // Marks the player so the server sends the new velocity to the client.
                    player.hurtMarked = true;
                }
                default -> {
                }
            }
        }

        /**
         * Dead players and spectators never get warnings; creative players get them only when
         * affectCreativePlayers is on. The config is read on every call.
         */
        private static boolean isWarningRelevant(ServerPlayer player) {
            if (!player.isAlive() || player.isSpectator()) {
                return false;
            }
            return FFConfigAccess.server().affectCreativePlayers || !player.isCreative();
        }

        /**
         * Compares squared distances to avoid a square root; a radius of 12 compares against 144.
         */
        private void sendToNearby(double x, double y, double z, double radius, PlayAtmosphericEventS2C payload) {
            double radiusSquared = radius * radius;
            for (ServerPlayer player : players) {
                if (player.distanceToSqr(x, y, z) <= radiusSquared) {
                    PlatformServices.networking().sendAtmosphericEvent(player, payload);
                }
            }
        }

        // Point the given distance behind the player's facing direction, slightly below eye level.
        private static PositionedPoint behindTarget(ServerPlayer player, double distance) {
            // For yaw 0 the player faces +z, so the point lands at z - distance with x unchanged.
            // With distance 2.5 and feet at y 64 it lies at y 65.4.
            double radians = Math.toRadians(player.getYRot());
            double x = player.getX() + Math.sin(radians) * distance;
            double z = player.getZ() - Math.cos(radians) * distance;
            double y = player.getY() + 1.4D;
            return new PositionedPoint(x, y, z);
        }

        /**
         * The config flag is read on every call, but callers build their message strings before
         * calling, even when logging is off.
         */
        @Override
        public void debugLog(String line) {
            if (FFConfigAccess.server().debugLogs) {
                LOGGER.info(line);
            }
        }
    }

    /**
     * Command-facing copy of the common trigger result. A failure built here has no event id or
     * category and zero targets.
     */
    public record TriggerResult(boolean success, String message, String eventId, AnomalyCategory category, int targets) {
        public static TriggerResult failure(String message) {
            return new TriggerResult(false, message, null, null, 0);
        }

        public static TriggerResult fromCommon(AnomalyDebugActions.TriggerResult result) {
            return new TriggerResult(result.success(), result.message(), result.eventId(), result.category(), result.targets());
        }
    }

    /**
     * Command-facing copy of the common warning result. A failure built here carries no event id,
     * zero duration and zero intensity.
     */
    public record WarningResult(boolean success, String message, String eventId, int durationTicks, float intensity) {
        public static WarningResult failure(String message) {
            return new WarningResult(false, message, null, 0, 0.0F);
        }

        public static WarningResult fromCommon(AnomalyDebugActions.WarningResult result) {
            return new WarningResult(result.success(), result.message(), result.eventId(), result.durationTicks(), result.intensity());
        }
    }

    /**
     * World-space point used for positioned atmospheric cues.
     */
    private record PositionedPoint(double x, double y, double z) {
    }
}
