/*
 * Declares one server and one client Forge config spec, each built once in the static block from
 * its own builder, and turns whichever spec Forge loads or reloads into a plain settings object
 * for the shared code. Forge posts the load and reload events on the mod bus, and both handlers
 * route to apply. apply tells the two specs apart by identity, copies every value into a fresh
 * FFServerConfig or FFClientConfig started from defaults(), and passes that snapshot to
 * FFConfigAccess. The static value handles are the only state, and they are written only during
 * class initialization.
 */
package galraria.forgottenfrequency.forge.config;

import galraria.forgottenfrequency.common.config.FFClientConfig;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.config.FFServerConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "forgottenfrequency", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ForgeConfig {

    /**
     * Each define call appends an entry to the builder it is called on. The builders must stay
     * declared above the static block, because the block reads them by simple name and a later
     * declaration would be an illegal forward reference.
     */
    private static final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Handles into the server spec, filled in the static block. They are read only inside the load
     * and reload handlers, after Forge has bound the spec to its file.
     */
    public static final ForgeConfigSpec.BooleanValue ANOMALY_ENABLED;
    public static final ForgeConfigSpec.DoubleValue BASE_ATMOSPHERIC_CHANCE;
    public static final ForgeConfigSpec.DoubleValue BASE_HARMFUL_CHANCE;
    public static final ForgeConfigSpec.IntValue MIN_HARMFUL_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue GLOBAL_THREAT_GAIN_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue GLOBAL_THREAT_DECAY_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue PUSH_ENABLED;
    public static final ForgeConfigSpec.DoubleValue PUSH_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue PUSH_WEIGHT_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue WORKS_IN_PEACEFUL;
    public static final ForgeConfigSpec.BooleanValue AFFECT_CREATIVE_PLAYERS;
    public static final ForgeConfigSpec.IntValue RADIO_WARNING_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue RADIO_WARNING_MAX_TICKS;
    public static final ForgeConfigSpec.IntValue PLAYER_JOIN_GRACE_TICKS;
    public static final ForgeConfigSpec.IntValue HARMFUL_TARGET_MAX_PLAYERS;
    public static final ForgeConfigSpec.IntValue EVENT_SELECTION_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue MIN_ATMOSPHERIC_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue ATMOSPHERIC_THREAT_CHANCE_BONUS;
    public static final ForgeConfigSpec.DoubleValue HARMFUL_THREAT_CHANCE_BONUS;
    public static final ForgeConfigSpec.BooleanValue DEBUG_LOGS;
    public static final ForgeConfigSpec.BooleanValue DEBUG_LOGS_VERBOSE;
    public static final ForgeConfigSpec.IntValue DEBUG_LOG_TICK_INTERVAL;
    public static final ForgeConfigSpec.BooleanValue DEBUG_EVENT_RATE_BOOST_ENABLED;
    public static final ForgeConfigSpec.DoubleValue DEBUG_EVENT_RATE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue EVENT_WHISPERS_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_STICK_CRACK_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_RUNNING_BEHIND_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_RADIO_STATIC_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_LIGHT_FLICKER_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_UNSEEN_HAND_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_BELL_RING_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_FLAME_FALTER_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_COLD_BREATH_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_SCREEN_STATIC_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_RADIO_NUMBERS_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_MUSIC_CUT_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_STRIKE_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_NAUSEA_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_POISON_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_PUSH_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_WEAKNESS_ENABLED;
    public static final ForgeConfigSpec.BooleanValue EVENT_DARKNESS_ENABLED;

    /**
     * Built from CLIENT_BUILDER, so these four entries live in the client spec and are never part
     * of the server spec.
     */
    public static final ForgeConfigSpec.DoubleValue RADIO_STATIC_VOLUME;
    public static final ForgeConfigSpec.DoubleValue ATMOSPHERIC_SOUND_VOLUME;
    public static final ForgeConfigSpec.BooleanValue VISUAL_DISTORTION_ENABLED;
    public static final ForgeConfigSpec.BooleanValue SCREEN_EFFECTS_ENABLED;

    /**
     * apply compares these by reference to decide which snapshot to build, so each must be exactly
     * the object returned by build().
     */
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        // The string is the key in the config file. Renaming it means a value stored under the old
        // key is no longer picked up.
        ANOMALY_ENABLED = SERVER_BUILDER.define("anomalyEnabled", true);
        // defineInRange attaches bounds that the spec checks when the file is loaded. Chances here
        // are limited to 0.0 through 1.0.
        BASE_ATMOSPHERIC_CHANCE = SERVER_BUILDER.defineInRange("baseAtmosphericChance", 0.04d, 0.0d, 1.0d);
        BASE_HARMFUL_CHANCE = SERVER_BUILDER.defineInRange("baseHarmfulChance", 0.01d, 0.0d, 1.0d);
        // Default 36000 ticks is 30 minutes at Minecraft's 20 ticks per second. The lower bound of
        // 20 keeps it at one second or more.
        MIN_HARMFUL_COOLDOWN_TICKS = SERVER_BUILDER.defineInRange("minHarmfulCooldownTicks", 36000, 20, Integer.MAX_VALUE);
        GLOBAL_THREAT_GAIN_MULTIPLIER = SERVER_BUILDER.defineInRange("globalThreatGainMultiplier", 1.0d, 0.0d, 10.0d);
        GLOBAL_THREAT_DECAY_MULTIPLIER = SERVER_BUILDER.defineInRange("globalThreatDecayMultiplier", 1.0d, 0.0d, 10.0d);
        PUSH_ENABLED = SERVER_BUILDER.define("pushEnabled", true);
        PUSH_STRENGTH = SERVER_BUILDER.defineInRange("pushStrength", 2.5d, 0.0d, 16.0d);
        PUSH_WEIGHT_MULTIPLIER = SERVER_BUILDER.defineInRange("pushWeightMultiplier", 1.0d, 0.0d, 10.0d);
        WORKS_IN_PEACEFUL = SERVER_BUILDER.define("worksInPeaceful", false);
        AFFECT_CREATIVE_PLAYERS = SERVER_BUILDER.define("affectCreativePlayers", false);
        // The defaults give a window of 40 to 100 ticks, which is 2 to 5 seconds. Each bound has
        // its own minimum of 20.
        RADIO_WARNING_MIN_TICKS = SERVER_BUILDER.defineInRange("radioWarningMinTicks", 40, 20, Integer.MAX_VALUE);
        RADIO_WARNING_MAX_TICKS = SERVER_BUILDER.defineInRange("radioWarningMaxTicks", 100, 20, Integer.MAX_VALUE);
        // 6000 ticks is 5 minutes. Zero is allowed here, unlike most tick settings in this block.
        PLAYER_JOIN_GRACE_TICKS = SERVER_BUILDER.defineInRange("playerJoinGraceTicks", 6000, 0, Integer.MAX_VALUE);
        // Bounded to 1 through 256, so at least one player is always allowed.
        HARMFUL_TARGET_MAX_PLAYERS = SERVER_BUILDER.defineInRange("harmfulTargetMaxPlayers", 1, 1, 256);
        // Minimum 1 keeps the interval positive. The default of 20 ticks means once per second.
        EVENT_SELECTION_INTERVAL_TICKS = SERVER_BUILDER.defineInRange("eventSelectionIntervalTicks", 20, 1, Integer.MAX_VALUE);
        // 12000 ticks is 10 minutes at the standard tick rate.
        MIN_ATMOSPHERIC_INTERVAL_TICKS = SERVER_BUILDER.defineInRange("minAtmosphericIntervalTicks", 12000, 1, Integer.MAX_VALUE);
        ATMOSPHERIC_THREAT_CHANCE_BONUS = SERVER_BUILDER.defineInRange("atmosphericThreatChanceBonus", 0.08d, 0.0d, 1.0d);
        HARMFUL_THREAT_CHANCE_BONUS = SERVER_BUILDER.defineInRange("harmfulThreatChanceBonus", 0.05d, 0.0d, 1.0d);
        DEBUG_LOGS = SERVER_BUILDER.define("debugLogs", false);
        DEBUG_LOGS_VERBOSE = SERVER_BUILDER.define("debugLogsVerbose", false);
        // Default 200 ticks means a log every 10 seconds. The minimum of 1 keeps the interval
        // positive.
        DEBUG_LOG_TICK_INTERVAL = SERVER_BUILDER.defineInRange("debugLogTickInterval", 200, 1, Integer.MAX_VALUE);
        DEBUG_EVENT_RATE_BOOST_ENABLED = SERVER_BUILDER.define("debugEventRateBoostEnabled", false);
        // The lower bound of 1.0 means this multiplier can only keep rates the same or raise them,
        // up to 20 times.
        DEBUG_EVENT_RATE_MULTIPLIER = SERVER_BUILDER.defineInRange("debugEventRateMultiplier", 1.0d, 1.0d, 20.0d);
        // Per-event toggles, all on by default. apply copies each one into the field of the same
        // meaning on FFServerConfig.
        EVENT_WHISPERS_ENABLED = SERVER_BUILDER.define("eventWhispersEnabled", true);
        EVENT_STICK_CRACK_ENABLED = SERVER_BUILDER.define("eventStickCrackEnabled", true);
        EVENT_RUNNING_BEHIND_ENABLED = SERVER_BUILDER.define("eventRunningBehindEnabled", true);
        EVENT_RADIO_STATIC_ENABLED = SERVER_BUILDER.define("eventRadioStaticEnabled", true);
        EVENT_LIGHT_FLICKER_ENABLED = SERVER_BUILDER.define("eventLightFlickerEnabled", true);
        EVENT_UNSEEN_HAND_ENABLED = SERVER_BUILDER.define("eventUnseenHandEnabled", true);
        EVENT_BELL_RING_ENABLED = SERVER_BUILDER.define("eventBellRingEnabled", true);
        EVENT_FLAME_FALTER_ENABLED = SERVER_BUILDER.define("eventFlameFalterEnabled", true);
        EVENT_COLD_BREATH_ENABLED = SERVER_BUILDER.define("eventColdBreathEnabled", true);
        EVENT_SCREEN_STATIC_ENABLED = SERVER_BUILDER.define("eventScreenStaticEnabled", true);
        EVENT_RADIO_NUMBERS_ENABLED = SERVER_BUILDER.define("eventRadioNumbersEnabled", true);
        EVENT_MUSIC_CUT_ENABLED = SERVER_BUILDER.define("eventMusicCutEnabled", true);
        EVENT_STRIKE_ENABLED = SERVER_BUILDER.define("eventStrikeEnabled", true);
        EVENT_NAUSEA_ENABLED = SERVER_BUILDER.define("eventNauseaEnabled", true);
        EVENT_POISON_ENABLED = SERVER_BUILDER.define("eventPoisonEnabled", true);
        EVENT_PUSH_ENABLED = SERVER_BUILDER.define("eventPushEnabled", true);
        EVENT_WEAKNESS_ENABLED = SERVER_BUILDER.define("eventWeaknessEnabled", true);
        EVENT_DARKNESS_ENABLED = SERVER_BUILDER.define("eventDarknessEnabled", true);

        // Volume scale from 0.0 to 2.0, where the default of 1.0 leaves volume unchanged. It is
        // stored as a double here and narrowed to float in apply.
        RADIO_STATIC_VOLUME = CLIENT_BUILDER.defineInRange("radioStaticVolume", 1.0d, 0.0d, 2.0d);
        ATMOSPHERIC_SOUND_VOLUME = CLIENT_BUILDER.defineInRange("atmosphericSoundVolume", 1.0d, 0.0d, 2.0d);
        // Off by default, unlike the other client toggle.
        VISUAL_DISTORTION_ENABLED = CLIENT_BUILDER.define("visualDistortionEnabled", false);
        SCREEN_EFFECTS_ENABLED = CLIENT_BUILDER.define("screenEffectsEnabled", true);

        // build() must come after every define call on the same builder. An entry defined after it
        // would not be part of the returned spec.
        SERVER_SPEC = SERVER_BUILDER.build();
        CLIENT_SPEC = CLIENT_BUILDER.build();
    }

    /**
     * Private so the class is used only through its static members.
     */
    private ForgeConfig() {
    }

    /**
     * Runs when Forge first loads a config file for this mod. It shares apply with the reload
     * handler, so both paths produce identical snapshots.
     */
    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        apply(event);
    }

    /**
     * Runs when Forge reloads a config file, for example after it changes on disk. Each reload
     * replaces the earlier snapshot with a newly built one.
     */
    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        apply(event);
    }

    /**
     * Each event carries one ModConfig. A spec that is neither SERVER_SPEC nor CLIENT_SPEC matches
     * no branch, so nothing is applied.
     */
    private static void apply(ModConfigEvent event) {
        if (event.getConfig().getSpec() == SERVER_SPEC) {
            // Starts from defaults() and overwrites each server field that has a spec entry. Any
            // FFServerConfig field not assigned below keeps its default value. A new object is
            // built on each call, so the earlier snapshot is not changed in place.
            FFServerConfig server = FFServerConfig.defaults();
            server.anomalyEnabled = ANOMALY_ENABLED.get();
            server.baseAtmosphericChance = BASE_ATMOSPHERIC_CHANCE.get();
            server.baseHarmfulChance = BASE_HARMFUL_CHANCE.get();
            server.minHarmfulCooldownTicks = MIN_HARMFUL_COOLDOWN_TICKS.get();
            server.globalThreatGainMultiplier = GLOBAL_THREAT_GAIN_MULTIPLIER.get();
            server.globalThreatDecayMultiplier = GLOBAL_THREAT_DECAY_MULTIPLIER.get();
            server.pushEnabled = PUSH_ENABLED.get();
            server.pushStrength = PUSH_STRENGTH.get();
            server.pushWeightMultiplier = PUSH_WEIGHT_MULTIPLIER.get();
            server.worksInPeaceful = WORKS_IN_PEACEFUL.get();
            server.affectCreativePlayers = AFFECT_CREATIVE_PLAYERS.get();
            server.radioWarningMinTicks = RADIO_WARNING_MIN_TICKS.get();
            server.radioWarningMaxTicks = RADIO_WARNING_MAX_TICKS.get();
            server.playerJoinGraceTicks = PLAYER_JOIN_GRACE_TICKS.get();
            server.harmfulTargetMaxPlayers = HARMFUL_TARGET_MAX_PLAYERS.get();
            server.eventSelectionIntervalTicks = EVENT_SELECTION_INTERVAL_TICKS.get();
            server.minAtmosphericIntervalTicks = MIN_ATMOSPHERIC_INTERVAL_TICKS.get();
            server.atmosphericThreatChanceBonus = ATMOSPHERIC_THREAT_CHANCE_BONUS.get();
            server.harmfulThreatChanceBonus = HARMFUL_THREAT_CHANCE_BONUS.get();
            server.debugLogs = DEBUG_LOGS.get();
            server.debugLogsVerbose = DEBUG_LOGS_VERBOSE.get();
            server.debugLogTickInterval = DEBUG_LOG_TICK_INTERVAL.get();
            server.debugEventRateBoostEnabled = DEBUG_EVENT_RATE_BOOST_ENABLED.get();
            server.debugEventRateMultiplier = DEBUG_EVENT_RATE_MULTIPLIER.get();
            server.eventWhispersEnabled = EVENT_WHISPERS_ENABLED.get();
            server.eventStickCrackEnabled = EVENT_STICK_CRACK_ENABLED.get();
            server.eventRunningBehindEnabled = EVENT_RUNNING_BEHIND_ENABLED.get();
            server.eventRadioStaticEnabled = EVENT_RADIO_STATIC_ENABLED.get();
            server.eventLightFlickerEnabled = EVENT_LIGHT_FLICKER_ENABLED.get();
            server.eventUnseenHandEnabled = EVENT_UNSEEN_HAND_ENABLED.get();
            server.eventBellRingEnabled = EVENT_BELL_RING_ENABLED.get();
            server.eventFlameFalterEnabled = EVENT_FLAME_FALTER_ENABLED.get();
            server.eventColdBreathEnabled = EVENT_COLD_BREATH_ENABLED.get();
            server.eventScreenStaticEnabled = EVENT_SCREEN_STATIC_ENABLED.get();
            server.eventRadioNumbersEnabled = EVENT_RADIO_NUMBERS_ENABLED.get();
            server.eventMusicCutEnabled = EVENT_MUSIC_CUT_ENABLED.get();
            server.eventStrikeEnabled = EVENT_STRIKE_ENABLED.get();
            server.eventNauseaEnabled = EVENT_NAUSEA_ENABLED.get();
            server.eventPoisonEnabled = EVENT_POISON_ENABLED.get();
            server.eventPushEnabled = EVENT_PUSH_ENABLED.get();
            server.eventWeaknessEnabled = EVENT_WEAKNESS_ENABLED.get();
            server.eventDarknessEnabled = EVENT_DARKNESS_ENABLED.get();
            // The hand-off comes only after every field is set, so FFConfigAccess receives a
            // complete snapshot. The return skips the client check.
            FFConfigAccess.applyServer(server);
            return;
        }

        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            // Same pattern as the server branch: a fresh defaults() object with each client entry
            // copied over it.
            FFClientConfig client = FFClientConfig.defaults();
            // DoubleValue.get() returns a Double, and floatValue() narrows it. For example, a file
            // value of 0.5 becomes 0.5f.
            client.radioStaticVolume = RADIO_STATIC_VOLUME.get().floatValue();
            client.atmosphericSoundVolume = ATMOSPHERIC_SOUND_VOLUME.get().floatValue();
            client.visualDistortionEnabled = VISUAL_DISTORTION_ENABLED.get();
            client.screenEffectsEnabled = SCREEN_EFFECTS_ENABLED.get();
            // Only reached for the client spec, since the server branch returns early.
            FFConfigAccess.applyClient(client);
        }
    }
}
