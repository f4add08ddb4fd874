/*
 * Drives the mod's anomaly system on a Forge server. At the end of each tick on the level that the
 * command failure messages call the overworld, a per-level AnomalyManager, loaded lazily from
 * saved state, is ticked with threat inputs sampled from the players, and its state is saved
 * again. The manager calls back into ForgeRuntimeHooks, which turns warnings into radio packets,
 * atmospheric events into block changes, particles and client cues, and harmful events into
 * effects or damage on players that pass protection resolution. Fixtures opened by the unseen hand
 * event are queued in a per-level map and closed after the manager tick once their tick is
 * reached. Command entry points share the same manager map and save only when the common action
 * reports success, while client music flags arrive from the network and are dropped at logout.
 */
package galraria.forgottenfrequency.forge.event;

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
import galraria.forgottenfrequency.forge.item.ForgeInventoryItemChecks;
import galraria.forgottenfrequency.forge.state.ForgeAnomalyStateAccess;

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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "forgottenfrequency")
public final class ForgeAnomalyRuntime {
    /**
     * All debug output goes through this logger, and only when the server config enables
     * debugLogs.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("forgottenfrequency");
    /**
     * Keyed by ServerLevel. An entry goes when its level unloads, so a world left for another is
     * not kept.
     */
    private static final Map<ServerLevel, AnomalyManager> MANAGERS = new HashMap<>();
    /**
     * For each level, maps a fixture position to the game tick at or after which it should be
     * closed. The unseen hand handler adds entries, and opening the same position again replaces
     * its earlier deadline; entries leave once processed or when the level unloads.
     */
    private static final Map<ServerLevel, Map<BlockPos, Long>> PENDING_FIXTURE_CLOSES = new HashMap<>();
    /**
     * Keyed by player UUID, so the state carries across levels; a logout removes it.
     */
    private static final Map<UUID, Boolean> CLIENT_MUSIC_ACTIVE = new ConcurrentHashMap<>();
    /**
     * Passed to the planner as the fixture cap for one unseen hand event.
     */
    private static final int UNSEEN_HAND_MAX_FIXTURES = 10;
    /**
     * Search radius passed to the planner when looking for unseen hand fixtures.
     */
    private static final int UNSEEN_HAND_SEARCH_RADIUS = 12;
    /**
     * Fixtures close between these two tick counts after opening, which at 20 ticks per second is
     * one to two seconds.
     */
    private static final int UNSEEN_HAND_DELAY_MIN_TICKS = 20;
    private static final int UNSEEN_HAND_DELAY_MAX_TICKS = 40;
    /**
     * Search radius passed to the planner when looking for bells, much wider than the other
     * searches in this class.
     */
    private static final int BELL_RING_RADIUS = 40;
    /**
     * Half-width of the box scanned for a playing jukebox; 16 gives 33 by 5 by 33, or 5,445 block
     * reads per target.
     */
    private static final int MUSIC_CUT_SEARCH_RADIUS = 16;

    private ForgeAnomalyRuntime() {
    }

    /**
     * Exposes the common list of event ids to the Forge side without keeping a copy here.
     */
    public static List<String> eventIds() {
        return AnomalyDebugActions.eventIds();
    }

    /**
     * Returns empty for any level other than the one the commands accept. Otherwise it may create
     * and load the manager as a side effect, so a first query also fills the cache.
     */
    public static Optional<Double> currentThreat(ServerLevel level) {
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return Optional.empty();
        }
        // Same lazy creation as every entry point: the first caller for a level loads its saved
        // state and builds the default event registry, and later callers reuse that manager.
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        return Optional.of(manager.worldState().globalThreat());
    }

    public static Optional<Double> setThreat(ServerLevel level, double value) {
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return Optional.empty();
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        // Clamps to 0..100 before storing, so 150 becomes 100 and -5 becomes 0; the returned value
        // is the clamped one, so the caller can report what was actually set.
        double clamped = Math.max(0.0D, Math.min(100.0D, value));
        manager.worldState().setGlobalThreat(clamped);
        // Saved at once rather than left to the next level tick.
        ForgeAnomalyStateAccess.save(level, manager.worldState());
        return Optional.of(clamped);
    }

    /**
     * Called from the network side; the map is concurrent for that reason. Entries are overwritten
     * here and removed at logout.
     */
    public static void updateClientMusicState(UUID playerId, boolean active) {
        // A player who never reported stays absent, and the music cut handler reads that as false.
        CLIENT_MUSIC_ACTIVE.put(playerId, active);
    }

    /**
     * Runs one named event through the common debug path with the same inputs a normal tick
     * builds, except that explicit targets may be supplied.
     */
    public static TriggerResult triggerEvent(ServerLevel level, String eventId, List<ServerPlayer> directTargets) {
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return TriggerResult.failure("event commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        List<ServerPlayer> players = level.m_6907_();
        List<ForgePlayerView> allViews = players.stream().map(ForgePlayerView::new).toList();
        // A null or empty target list becomes an empty view list; what an empty list means for
        // target choice is decided inside AnomalyDebugActions.
        List<ForgePlayerView> targetViews = directTargets == null || directTargets.isEmpty()
                ? List.of()
                : directTargets.stream().map(ForgePlayerView::new).toList();
        // The hooks get the full player list, not only the direct targets, so positional cues and
        // warnings can reach anyone in the level.
        ForgeRuntimeHooks hooks = new ForgeRuntimeHooks(level, players);
        AnomalyDebugActions.TriggerResult result = AnomalyDebugActions.triggerEvent(
                eventId,
                level.m_46467_(),
                manager,
                threatInputs(level, players),
                FFConfigAccess.server(),
                allViews,
                targetViews,
                hooks);
        // State is written only on success; a failed trigger does not save.
        if (result.success()) {
            ForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        // Copies the common result field by field into the Forge-side record.
        return TriggerResult.fromCommon(result);
    }

    /**
     * Starts the named event's warning with the duration the common action chooses; radio packets
     * go out through the hooks to eligible radio holders.
     */
    public static WarningResult triggerWarning(ServerLevel level, String eventId) {
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        ForgeRuntimeHooks hooks = new ForgeRuntimeHooks(level, level.m_6907_());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(
                eventId,
                level.m_46467_(),
                manager,
                FFConfigAccess.server(),
                hooks);
        if (result.success()) {
            ForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * Same as the two-argument form, but passes an explicit duration in ticks to the common
     * action.
     */
    public static WarningResult triggerWarning(ServerLevel level, String eventId, int durationTicks) {
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return WarningResult.failure("warning commands are only available in the overworld");
        }
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        ForgeRuntimeHooks hooks = new ForgeRuntimeHooks(level, level.m_6907_());
        AnomalyDebugActions.WarningResult result = AnomalyDebugActions.triggerWarning(
                eventId,
                durationTicks,
                level.m_46467_(),
                manager,
                FFConfigAccess.server(),
                hooks);
        if (result.success()) {
            ForgeAnomalyStateAccess.save(level, manager.worldState());
        }
        return WarningResult.fromCommon(result);
    }

    /**
     * Loading the level again reads its state anew.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Both per-level maps are cleared for the unloading level, and any fixtures still waiting
        // to close at that moment are not closed.
        MANAGERS.remove(event.getLevel());
        PENDING_FIXTURE_CLOSES.remove(event.getLevel());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Keyed by UUID, matching updateClientMusicState, so the flag is found whichever level the
        // player was in.
        CLIENT_MUSIC_ACTIVE.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Level tick events fire in both phases; acting only at END runs the manager once per
        // tick, after the level's own updates.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Client levels raise this event too; only server levels get managers.
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        if (!level.m_46472_().equals(Level.f_46428_)) {
            return;
        }
        // The manager is created here on the first tick after a load, or after an unload removed
        // it.
        AnomalyManager manager = MANAGERS.computeIfAbsent(level, serverLevel -> new AnomalyManager(
                ForgeAnomalyStateAccess.load(serverLevel),
                FFEventRegistryBootstrap.createDefault()));
        // Views and hooks are rebuilt every tick from the current player list, so none of them
        // outlive the tick.
        List<ServerPlayer> players = level.m_6907_();
        List<ForgePlayerView> views = players.stream().map(ForgePlayerView::new).toList();
        manager.tick(
                level.m_46467_(),
                threatInputs(level, players),
                FFConfigAccess.server(),
                views,
                new ForgeRuntimeHooks(level, players));
        // Due closes are handled after the manager tick, so a fixture scheduled during this tick,
        // with a delay of at least 20, is not closed in the same tick.
        processPendingFixtureCloses(level);
        // State is saved every tick, whether or not anything changed.
        ForgeAnomalyStateAccess.save(level, manager.worldState());
    }

    private static void processPendingFixtureCloses(ServerLevel level) {
        Map<BlockPos, Long> scheduled = PENDING_FIXTURE_CLOSES.get(level);
        if (scheduled == null || scheduled.isEmpty()) {
            return;
        }
        // An entry is due when its tick is at or before now. For example, a fixture opened at tick
        // 1000 with delay 25 holds 1025 and closes on the tick that reaches 1025.
        long now = level.m_46467_();
        // Due keys are copied into a list before any removal, because removing from the map while
        // streaming its entry set would throw ConcurrentModificationException.
        List<BlockPos> due = scheduled.entrySet().stream()
                .filter(entry -> entry.getValue() <= now)
                .map(Map.Entry::getKey)
                .toList();
        for (BlockPos pos : due) {
            // Closes according to whatever block stands there now; if the fixture was broken or
            // replaced, nothing happens, and the entry is dropped either way.
            closeFixtureIfNeeded(level, pos);
            scheduled.remove(pos);
        }
    }

    /**
     * Only DoorBlock instances that also carry the BlockTags.f_13095_ tag count, and other doors
     * are ignored by both open and close.
     */
    private static boolean isWoodenDoor(BlockState state) {
        if (!(state.m_60734_() instanceof DoorBlock)) {
            return false;
        }
        return state.m_204336_(BlockTags.f_13095_);
    }

    /**
     * Decides which blocks the unseen hand may pick: tagged doors, TrapDoorBlock with the
     * BlockTags.f_13102_ tag, and every fence gate and chest without a tag test.
     */
    private static boolean isUnseenHandFixture(BlockState state) {
        return isWoodenDoor(state)
                || state.m_60734_() instanceof TrapDoorBlock && state.m_204336_(BlockTags.f_13102_)
                || state.m_60734_() instanceof FenceGateBlock
                || state.m_60734_() instanceof ChestBlock;
    }

    /**
     * Acts only if the block has the f_61446_ property and it is currently false, so a fixture
     * already in that state gets no change and no sound.
     */
    private static void openFixture(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (isWoodenDoor(state)) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && !state.m_61143_(BlockStateProperties.f_61446_)) {
                ((DoorBlock) state.m_60734_()).m_153165_(null, level, state, pos, true);
            }
            return;
        }
        if (state.m_60734_() instanceof TrapDoorBlock && state.m_204336_(BlockTags.f_13102_)) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && !state.m_61143_(BlockStateProperties.f_61446_)) {
                // The trapdoor and fence gate branches set the property directly and then play
                // their own sound; the close path mirrors them with flag 10 as well.
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, true), 10);
                level.m_5594_(null, pos, SoundEvents.f_12629_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        if (state.m_60734_() instanceof FenceGateBlock) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && !state.m_61143_(BlockStateProperties.f_61446_)) {
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, true), 10);
                level.m_5594_(null, pos, SoundEvents.f_11873_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        // Chests get no block state change here; the block event and the sound are all that is
        // sent.
        if (state.m_60734_() instanceof ChestBlock) {
            // blockEvent(event=1, data>0) => open chest visual/sound.
            level.m_7696_(pos, state.m_60734_(), 1, 1);
            level.m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.85F, 1.0F);
        }
    }

    /**
     * Mirror of openFixture: acts only when f_61446_ is present and true, and plays the matching
     * closing sounds.
     */
    private static void closeFixtureIfNeeded(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (isWoodenDoor(state)) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && state.m_61143_(BlockStateProperties.f_61446_)) {
                ((DoorBlock) state.m_60734_()).m_153165_(null, level, state, pos, false);
            }
            return;
        }
        if (state.m_60734_() instanceof TrapDoorBlock && state.m_204336_(BlockTags.f_13102_)) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && state.m_61143_(BlockStateProperties.f_61446_)) {
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, false), 10);
                level.m_5594_(null, pos, SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        if (state.m_60734_() instanceof FenceGateBlock) {
            if (state.m_61138_(BlockStateProperties.f_61446_) && state.m_61143_(BlockStateProperties.f_61446_)) {
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61446_, false), 10);
                level.m_5594_(null, pos, SoundEvents.f_11872_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return;
        }
        // Unlike the other branches, the chest branch has no state test, so any chest at the
        // position gets the close event and sound.
        if (state.m_60734_() instanceof ChestBlock) {
            // blockEvent(event=1, data=0) => close chest visual/sound.
            level.m_7696_(pos, state.m_60734_(), 1, 0);
            level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.85F, 1.0F);
        }
    }

    /**
     * Every flag except lowActivity is true when at least one player matches, so one player in the
     * dark is enough for darkness. With no players those flags are all false and lowActivity is
     * true.
     */
    private static ThreatInputs threatInputs(ServerLevel level, List<ServerPlayer> players) {
        // For example, a player at y 47.9 sets underground, but one at exactly 48 does not.
        boolean underground = players.stream().anyMatch(player -> player.m_20186_() < 48.0D);
        // Reads only the BLOCK light layer at the player's block position, and a value of 4 or
        // less counts as dark.
        boolean darkness = players.stream().anyMatch(player -> level.m_45517_(LightLayer.BLOCK, player.m_20183_()) <= 4);
        // With values 7 and 20 the threshold is 7.0, so 7 counts and 7.5 does not.
        boolean lowHealth = players.stream().anyMatch(player -> player.m_21223_() <= player.m_21233_() * 0.35F);
        boolean nearBed = players.stream().anyMatch(player -> hasNearby(level, player.m_20183_(), 6, NearbyBlock.BED));
        boolean nearCampfire = players.stream().anyMatch(player -> hasNearby(level, player.m_20183_(), 6, NearbyBlock.CAMPFIRE));
        // litBase repeats the bed scan and also needs BLOCK light of at least 12 at the same
        // position, so nearBed and litBase can each cost a full box scan per player.
        boolean litBase = players.stream().anyMatch(player -> level.m_45517_(LightLayer.BLOCK, player.m_20183_()) >= 12
                && hasNearby(level, player.m_20183_(), 6, NearbyBlock.BED));
        // Counts players in this level only, so one player or none counts as low activity.
        boolean lowActivity = players.size() <= 1;
        // The first three inputs come from the level itself: whether difficulty is PEACEFUL, then
        // m_46462_() and m_46470_(), in that order.
        return new ThreatInputs(
                level.m_46791_() == Difficulty.PEACEFUL,
                level.m_46462_(),
                level.m_46470_(),
                underground,
                darkness,
                lowHealth,
                nearBed,
                nearCampfire,
                litBase,
                lowActivity);
    }

    /**
     * Selects which test hasNearby applies.
     */
    private enum NearbyBlock {
        BED,
        CAMPFIRE
    }

    /**
     * Scans a box that reaches radius blocks out horizontally and 2 up and down; radius 6 gives 13
     * by 5 by 13, or 845 block reads, and it returns at the first match.
     */
    private static boolean hasNearby(ServerLevel level, BlockPos center, int radius, NearbyBlock blockType) {
        BlockPos min = center.m_7918_(-radius, -2, -radius);
        BlockPos max = center.m_7918_(radius, 2, radius);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);
            if (blockType == NearbyBlock.BED && state.m_60734_() instanceof BedBlock) {
                return true;
            }
            // Campfires match either of the two block constants, while BED matches any BedBlock.
            if (blockType == NearbyBlock.CAMPFIRE && (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only blocks equal to Blocks.f_50131_ count, and only while their JukeboxBlock.f_54254_
     * property is present and true.
     */
    private static boolean hasNearbyPlayingJukebox(ServerLevel level, BlockPos center, int radius) {
        BlockPos min = center.m_7918_(-radius, -2, -radius);
        BlockPos max = center.m_7918_(radius, 2, radius);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60713_(Blocks.f_50131_)) {
                continue;
            }
            if (state.m_61138_(JukeboxBlock.f_54254_) && state.m_61143_(JukeboxBlock.f_54254_)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapts a ServerPlayer to the common selector interface; stableKey is the UUID text, which
     * also tags the protection and harmful debug lines.
     */
    private record ForgePlayerView(ServerPlayer player) implements AnomalyTargetSelector.PlayerView {
        @Override
        public boolean isAlive() {
            return player.m_6084_();
        }

        @Override
        public boolean isSpectator() {
            return player.m_5833_();
        }

        @Override
        public boolean isCreative() {
            return player.m_7500_();
        }

        @Override
        public boolean isOverworld() {
            // Tests the player's current level with the same dimension check the entry points use.
            return player.m_9236_().m_46472_().equals(Level.f_46428_);
        }

        @Override
        public String stableKey() {
            return player.m_20148_().toString();
        }
    }

    /**
     * Callbacks the manager uses to reach the world. Each instance is built per call from the
     * level and the player list taken at that moment, and every broadcast goes to that list.
     */
    private static final class ForgeRuntimeHooks implements AnomalyManager.RuntimeHooks<ForgePlayerView> {
        private final ServerLevel level;
        private final List<ServerPlayer> players;

        private ForgeRuntimeHooks(ServerLevel level, List<ServerPlayer> players) {
            this.level = level;
            this.players = players;
        }

        @Override
        public void startWarning(AnomalyEvent event, int durationTicks, float intensity) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (!isWarningRelevant(player)) {
                    continue;
                }
                if (ForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(durationTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("start", level.m_46467_(), event.id(), durationTicks, intensity, recipients));
        }

        @Override
        public void updateWarning(AnomalyEvent event, int remainingTicks, float intensity) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (!isWarningRelevant(player)) {
                    continue;
                }
                if (ForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStartRadioWarning(player, new StartRadioWarningS2C(remainingTicks, intensity));
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningDispatch("update", level.m_46467_(), event.id(), remainingTicks, intensity, recipients));
        }

        @Override
        public void stopWarning(AnomalyEvent event) {
            int recipients = 0;
            for (ServerPlayer player : players) {
                if (!isWarningRelevant(player)) {
                    continue;
                }
                if (ForgeInventoryItemChecks.hasRadio(player)) {
                    PlatformServices.networking().sendStopRadioWarning(player, new StopRadioWarningS2C());
                    recipients++;
                }
            }
            debugLog(FFDebugLog.warningStop("stop", level.m_46467_(), event.id(), recipients));
        }

        @Override
        public AnomalyManager.EventExecutionResult onEventExecuted(AnomalyEvent event, List<ForgePlayerView> targets) {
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
                // Ids without a handler take their volume and pitch from FFEventTuning, and the
                // cue is fetched once before the loop.
                FFEventTuning.AtmosphericCue cue = FFEventTuning.atmosphericCue(event.id());
                int affected = 0;
                for (ForgePlayerView target : targets) {
                    // These two ids are placed a set distance from the target, 3.5 for
                    // running_behind and 2.5 for stick_crack, and broadcast to everyone near that
                    // point.
                    if (event.id().equals("stick_crack") || event.id().equals("running_behind")) {
                        double distance = event.id().equals("running_behind") ? 3.5D : 2.5D;
                        PositionedPoint point = behindTarget(target.player(), distance);
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                point.x(),
                                point.y(),
                                point.z());
                        // Everyone within 12 blocks of the point gets the packet, so with two
                        // targets close together one player may receive it twice.
                        sendToNearby(point.x(), point.y(), point.z(), 12.0D, payload);
                    } else {
                        PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                                event.id(),
                                cue.volume(),
                                cue.pitch(),
                                target.player().m_20185_(),
                                target.player().m_20186_() + 1.6D,
                                target.player().m_20189_());
                        // Other ids go only to the target, placed 1.6 above its m_20186_() value.
                        PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                    }
                    // Counted per target even if sendToNearby reached no one.
                    affected++;
                }
                return affected > 0
                        ? AnomalyManager.EventExecutionResult.meaningful(affected, "players_affected")
                        : AnomalyManager.EventExecutionResult.noEffect("no_targets");
            }
            // Harmful path: each target is logged with its protection resolution, and only APPLIED
            // lets the effect through.
            int applied = 0;
            for (ForgePlayerView target : targets) {
                ProtectionResolution resolution = ForgeProtectionResolverSupport.resolveFor(target.player());
                debugLog(FFDebugLog.protectionResolution(level.m_46467_(), event.id(), target.stableKey(), resolution));
                if (resolution != ProtectionResolution.APPLIED) {
                    continue;
                }
                applyHarmful(event.id(), target.player());
                debugLog(FFDebugLog.harmfulApplied(level.m_46467_(), event.id(), target.stableKey()));
                // Counted even when applyHarmful has no case for the id.
                applied++;
            }
            // Zero means either every target was blocked or the list was empty, and both report
            // the same reason code.
            return applied > 0
                    ? AnomalyManager.EventExecutionResult.meaningful(applied, "harmful_applied")
                    : AnomalyManager.EventExecutionResult.noEffect("harmful_blocked_by_protection");
        }

        /**
         * Gathers fixtures around every target through the planner, opens each and schedules its
         * close. The count returned is the number of positions chosen, including fixtures that
         * were already open and so left unchanged.
         */
        private int handleUnseenHand(List<ForgePlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().m_20183_())
                    .map(point -> new AtmosphericWorldPlanner.GridPos(point.m_123341_(), point.m_123342_(), point.m_123343_()))
                    .toList();
            // The planner gets grid points and a predicate that reads the block state, so the
            // fixture test stays in this class; results become BlockPos in a HashSet, which drops
            // duplicates.
            Set<BlockPos> candidates = AtmosphericWorldPlanner.collectUnseenHandFixtures(
                            centers,
                            UNSEEN_HAND_SEARCH_RADIUS,
                            2,
                            UNSEEN_HAND_MAX_FIXTURES,
                            point -> isUnseenHandFixture(level.m_8055_(new BlockPos(point.x(), point.y(), point.z()))))
                    .stream()
                    .map(point -> new BlockPos(point.x(), point.y(), point.z()))
                    .collect(Collectors.toCollection(HashSet::new));
            for (BlockPos pos : candidates) {
                openFixture(level, pos);
                // With min 20 and max 40 the bound passed is 21, so for a generator with an
                // exclusive upper bound the delay runs from 20 to 40 ticks.
                int delay = UNSEEN_HAND_DELAY_MIN_TICKS
                        + level.f_46441_.m_188503_((UNSEEN_HAND_DELAY_MAX_TICKS - UNSEEN_HAND_DELAY_MIN_TICKS) + 1);
                // The level's map is created on first use, and a repeated position overwrites its
                // earlier deadline.
                PENDING_FIXTURE_CLOSES.computeIfAbsent(level, unused -> new HashMap<>())
                        .put(pos, level.m_46467_() + delay);
            }
            debugLog("[FF-DEBUG] stage=unseen_hand tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " fixtures=" + candidates.size()
                    + " radius=" + UNSEEN_HAND_SEARCH_RADIUS
                    + " delayMin=" + UNSEEN_HAND_DELAY_MIN_TICKS
                    + " delayMax=" + UNSEEN_HAND_DELAY_MAX_TICKS);
            return candidates.size();
        }

        /**
         * Finds bells near the targets, triggers each once with a block event and plays a sound at
         * volume 2.0, louder than the 1.0 sounds used for fixtures.
         */
        private int handleBellRing(List<ForgePlayerView> targets) {
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().m_20183_())
                    .map(pos -> new AtmosphericWorldPlanner.GridPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()))
                    .toList();
            // Like the unseen hand search but with radius 40 and the value 4; the HashSet merges a
            // bell found from several targets into one.
            Set<BlockPos> bells = AtmosphericWorldPlanner.collectBellTargets(
                            centers,
                            BELL_RING_RADIUS,
                            4,
                            pos -> level.m_8055_(new BlockPos(pos.x(), pos.y(), pos.z())).m_60734_() instanceof BellBlock)
                    .stream()
                    .map(pos -> new BlockPos(pos.x(), pos.y(), pos.z()))
                    .collect(Collectors.toCollection(HashSet::new));
            for (BlockPos bellPos : bells) {
                level.m_7696_(bellPos, level.m_8055_(bellPos).m_60734_(), 1, 0);
                level.m_5594_(null, bellPos, SoundEvents.f_11699_, SoundSource.BLOCKS, 2.0F, 1.0F);
            }
            debugLog("[FF-DEBUG] stage=bell_ring tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " bells=" + bells.size()
                    + " radius=" + BELL_RING_RADIUS);
            return bells.size();
        }

        /**
         * Puts out lit blocks near the targets by setting f_61443_ to false, then sends a cue to
         * every target, but only if at least one block changed.
         */
        private int handleFlameFalter(List<ForgePlayerView> targets) {
            final int flameSearchRadius = 8;
            List<AtmosphericWorldPlanner.GridPos> centers = targets.stream()
                    .map(target -> target.player().m_20183_())
                    .map(point -> new AtmosphericWorldPlanner.GridPos(point.m_123341_(), point.m_123342_(), point.m_123343_()))
                    .toList();
            // Results stay in a List, so a position can appear more than once.
            List<BlockPos> flamePositions = AtmosphericWorldPlanner.collectFlameTargets(
                            centers,
                            flameSearchRadius,
                            2,
                            point -> {
                                BlockState state = level.m_8055_(new BlockPos(point.x(), point.y(), point.z()));
                                return (state.m_204336_(BlockTags.f_144265_)
                                        || state.m_204336_(BlockTags.f_144268_)
                                        || state.m_204336_(BlockTags.f_13087_))
                                        && state.m_61138_(BlockStateProperties.f_61443_)
                                        && state.m_61143_(BlockStateProperties.f_61443_);
                            })
                    .stream()
                    .map(point -> new BlockPos(point.x(), point.y(), point.z()))
                    .toList();
            int changed = 0;
            for (BlockPos pos : flamePositions) {
                BlockState state = level.m_8055_(pos);
                // Rereads and retests each state, so a duplicate position already put out earlier
                // in this loop fails the test and is not counted twice.
                if ((!state.m_204336_(BlockTags.f_144265_)
                        && !state.m_204336_(BlockTags.f_144268_)
                        && !state.m_204336_(BlockTags.f_13087_))
                        || !state.m_61138_(BlockStateProperties.f_61443_)
                        || !state.m_61143_(BlockStateProperties.f_61443_)) {
                    continue;
                }
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, false), 10);
                changed++;
            }
            debugLog("[FF-DEBUG] stage=flame_falter tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " extinguished=" + changed);
            if (changed > 0) {
                for (ForgePlayerView target : targets) {
                    // Every target hears the cue, including those far from any changed block.
                    sendHeadAtmospheric(target.player(), "flame_falter", 0.85F, 1.0F);
                }
            }
            return changed;
        }

        /**
         * Spawns two particle bursts 1.5 above each target, 8 and 4 particles with small spreads,
         * and sends the cold breath cue. Every target counts, so the result is noEffect only for
         * an empty list.
         */
        private int handleColdBreath(List<ForgePlayerView> targets) {
            int bursts = 0;
            for (ForgePlayerView target : targets) {
                ServerPlayer player = target.player();
                double px = player.m_20185_();
                double py = player.m_20186_() + 1.5D;
                double pz = player.m_20189_();
                level.m_8767_(ParticleTypes.f_123796_, px, py, pz, 8, 0.25D, 0.20D, 0.25D, 0.01D);
                level.m_8767_(ParticleTypes.f_123759_, px, py + 0.1D, pz, 4, 0.20D, 0.15D, 0.20D, 0.01D);
                sendHeadAtmospheric(player, "cold_breath", 0.90F, 1.0F);
                bursts++;
            }
            debugLog("[FF-DEBUG] stage=cold_breath tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " bursts=" + bursts);
            return bursts;
        }

        /**
         * Builds the same packet sendHeadAtmospheric would, with volume 0.95 and pitch 1.0, one
         * per target.
         */
        private int handleScreenStatic(List<ForgePlayerView> targets) {
            int affected = 0;
            for (ForgePlayerView target : targets) {
                PlayAtmosphericEventS2C payload = new PlayAtmosphericEventS2C(
                        "screen_static",
                        0.95F,
                        1.0F,
                        target.player().m_20185_(),
                        target.player().m_20186_() + 1.6D,
                        target.player().m_20189_());
                PlatformServices.networking().sendAtmosphericEvent(target.player(), payload);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=screen_static tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Only targets that pass ForgeInventoryItemChecks.hasRadio hear the numbers; the rest are
         * skipped and not counted.
         */
        private int handleRadioNumbers(List<ForgePlayerView> targets) {
            int affected = 0;
            for (ForgePlayerView target : targets) {
                if (!ForgeInventoryItemChecks.hasRadio(target.player())) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "radio_numbers", 0.85F, 1.0F);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=radio_numbers tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * A target counts if a playing jukebox is within the scan box or its client last reported
         * music as active; a player with no report reads as false.
         */
        private int handleMusicCut(List<ForgePlayerView> targets) {
            int affected = 0;
            for (ForgePlayerView target : targets) {
                boolean hasJukebox = hasNearbyPlayingJukebox(level, target.player().m_20183_(), MUSIC_CUT_SEARCH_RADIUS);
                boolean hasBackgroundMusic = CLIENT_MUSIC_ACTIVE.getOrDefault(target.player().m_20148_(), false);
                if (!hasJukebox && !hasBackgroundMusic) {
                    continue;
                }
                sendHeadAtmospheric(target.player(), "music_cut", 0.95F, 1.0F);
                affected++;
            }
            debugLog("[FF-DEBUG] stage=music_cut tick=" + level.m_46467_()
                    + " targets=" + targets.size()
                    + " affected=" + affected);
            return affected;
        }

        /**
         * Each head cue is placed 1.6 above the player's m_20186_() value and sent only to that
         * player.
         */
        private void sendHeadAtmospheric(ServerPlayer player, String eventId, float volume, float pitch) {
            PlatformServices.networking().sendAtmosphericEvent(player, new PlayAtmosphericEventS2C(
                    eventId,
                    volume,
                    pitch,
                    player.m_20185_(),
                    player.m_20186_() + 1.6D,
                    player.m_20189_()));
        }

        /**
         * Effect ids add a MobEffectInstance lasting the tuned tick count, push and strike use
         * other tuning fields, and an unknown id falls to the empty default and does nothing.
         */
        private void applyHarmful(String eventId, ServerPlayer player) {
            FFEventTuning.HarmfulEffect tuning = FFEventTuning.harmful(eventId);
            switch (eventId) {
                case "nausea" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, tuning.effectDurationTicks()));
                case "poison" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, tuning.effectDurationTicks()));
                case "weakness" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, tuning.effectDurationTicks()));
                case "darkness" -> player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, tuning.effectDurationTicks()));
                case "push" -> {
                    double strength = FFConfigAccess.server().pushStrength;
                    // Each random draw is shifted by -0.5 and doubled: a draw of 0.75 gives 0.5,
                    // so with pushStrength 2 the x push is 1.0, while the vertical part comes from
                    // tuning alone.
                    double x = (player.m_217043_().m_188500_() - 0.5D) * 2.0D;
                    double z = (player.m_217043_().m_188500_() - 0.5D) * 2.0D;
                    player.m_5997_(x * strength, tuning.pushVerticalBoost(), z * strength);
                    player.f_19864_ = true;
                }
                // The damage amount comes from tuning.directDamage(), with the source built from
                // the level's m_269111_().
                case "strike" -> player.m_6469_(level.m_269111_().m_269425_(), tuning.directDamage());
                default -> {
                }
            }
        }

        /**
         * Players failing m_6084_() or passing m_5833_() are never warned, and players for whom
         * m_7500_() is true are warned only when affectCreativePlayers is on.
         */
        private static boolean isWarningRelevant(ServerPlayer player) {
            if (!player.m_6084_() || player.m_5833_()) {
                return false;
            }
            return FFConfigAccess.server().affectCreativePlayers || !player.m_7500_();
        }

        private void sendToNearby(double x, double y, double z, double radius, PlayAtmosphericEventS2C payload) {
            // Compares squared distances so no square root is taken; radius 12 gives a limit of
            // 144.
            double radiusSquared = radius * radius;
            for (ServerPlayer player : players) {
                if (player.m_20275_(x, y, z) <= radiusSquared) {
                    PlatformServices.networking().sendAtmosphericEvent(player, payload);
                }
            }
        }

        /**
         * Turns yaw from m_146908_() in degrees into an offset. At yaw 0 the point lies distance
         * blocks toward negative z, at yaw 90 toward positive x, and y is 1.4 above m_20186_().
         */
        private static PositionedPoint behindTarget(ServerPlayer player, double distance) {
            double radians = Math.toRadians(player.m_146908_());
            double x = player.m_20185_() + Math.sin(radians) * distance;
            double z = player.m_20189_() - Math.cos(radians) * distance;
            double y = player.m_20186_() + 1.4D;
            return new PositionedPoint(x, y, z);
        }

        @Override
        public void debugLog(String line) {
            // Reads the config on each call, so toggling debugLogs takes effect without rebuilding
            // the hooks.
            if (FFConfigAccess.server().debugLogs) {
                LOGGER.info(line);
            }
        }
    }

    /**
     * Plain coordinate triple that carries behindTarget's result.
     */
    private record PositionedPoint(double x, double y, double z) {
    }

    /**
     * Forge-side mirror of the common trigger result, returned to callers of triggerEvent.
     */
    public record TriggerResult(
            boolean success,
            String message,
            String eventId,
            AnomalyCategory category,
            int targets) {
        /**
         * Failures made here carry no event id or category and zero targets.
         */
        public static TriggerResult failure(String message) {
            return new TriggerResult(false, message, null, null, 0);
        }

        public static TriggerResult fromCommon(AnomalyDebugActions.TriggerResult result) {
            return new TriggerResult(
                    result.success(),
                    result.message(),
                    result.eventId(),
                    result.category(),
                    result.targets());
        }
    }

    public record WarningResult(
            boolean success,
            String message,
            String eventId,
            int durationTicks,
            float intensity) {
        /**
         * Local failures carry a null event id, zero duration and zero intensity.
         */
        public static WarningResult failure(String message) {
            return new WarningResult(false, message, null, 0, 0.0F);
        }

        public static WarningResult fromCommon(AnomalyDebugActions.WarningResult result) {
            return new WarningResult(
                    result.success(),
                    result.message(),
                    result.eventId(),
                    result.durationTicks(),
                    result.intensity());
        }
    }
}
