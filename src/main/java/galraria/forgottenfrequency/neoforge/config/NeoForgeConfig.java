/*
 * Declares the mod's server and client settings as two NeoForge config specs and copies their
 * loaded values into FFServerConfig and FFClientConfig objects. The static block defines every
 * entry on one of two builders and builds each spec only after all of its entries exist. When
 * NeoForge loads or reloads a config, both listeners route to apply. apply tells from the event's
 * spec which set changed, fills a fresh defaults() object field by field, and hands it to
 * FFConfigAccess, so other code reads plain fields rather than these spec handles.
 */
package galraria.forgottenfrequency.neoforge.config;

import galraria.forgottenfrequency.common.config.FFClientConfig;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.config.FFServerConfig;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Subscribes on the mod event bus, where ModConfigEvent is posted. The listeners are static, so no
 * instance is ever needed.
 */
@EventBusSubscriber(modid = "forgottenfrequency", bus = EventBusSubscriber.Bus.MOD)
public final class NeoForgeConfig {
    /**
     * Each builder collects entries for one spec only. A new setting must be defined on the
     * matching builder to appear in the server or client config.
     */
    private static final ModConfigSpec.Builder SERVER_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder CLIENT_BUILDER = new ModConfigSpec.Builder();

    /**
     * Server entry handles, each assigned once in the static block and read with get() in apply. A
     * new server setting needs both a define call there and a copy line in apply, or
     * FFServerConfig never receives its loaded value.
     */
    public static final ModConfigSpec.BooleanValue ANOMALY_ENABLED;
    public static final ModConfigSpec.DoubleValue BASE_ATMOSPHERIC_CHANCE;
    public static final ModConfigSpec.DoubleValue BASE_HARMFUL_CHANCE;
    public static final ModConfigSpec.IntValue MIN_HARMFUL_COOLDOWN_TICKS;
    public static final ModConfigSpec.DoubleValue GLOBAL_THREAT_GAIN_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue GLOBAL_THREAT_DECAY_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue PUSH_ENABLED;
    public static final ModConfigSpec.DoubleValue PUSH_STRENGTH;
    public static final ModConfigSpec.DoubleValue PUSH_WEIGHT_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue WORKS_IN_PEACEFUL;
    public static final ModConfigSpec.BooleanValue AFFECT_CREATIVE_PLAYERS;
    public static final ModConfigSpec.IntValue RADIO_WARNING_MIN_TICKS;
    public static final ModConfigSpec.IntValue RADIO_WARNING_MAX_TICKS;
    public static final ModConfigSpec.IntValue PLAYER_JOIN_GRACE_TICKS;
    public static final ModConfigSpec.IntValue HARMFUL_TARGET_MAX_PLAYERS;
    public static final ModConfigSpec.IntValue EVENT_SELECTION_INTERVAL_TICKS;
    public static final ModConfigSpec.IntValue MIN_ATMOSPHERIC_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue ATMOSPHERIC_THREAT_CHANCE_BONUS;
    public static final ModConfigSpec.DoubleValue HARMFUL_THREAT_CHANCE_BONUS;
    public static final ModConfigSpec.BooleanValue DEBUG_LOGS;
    public static final ModConfigSpec.BooleanValue DEBUG_LOGS_VERBOSE;
    public static final ModConfigSpec.IntValue DEBUG_LOG_TICK_INTERVAL;
    public static final ModConfigSpec.BooleanValue DEBUG_EVENT_RATE_BOOST_ENABLED;
    public static final ModConfigSpec.DoubleValue DEBUG_EVENT_RATE_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue EVENT_WHISPERS_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_STICK_CRACK_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_RUNNING_BEHIND_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_RADIO_STATIC_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_LIGHT_FLICKER_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_UNSEEN_HAND_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_BELL_RING_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_FLAME_FALTER_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_COLD_BREATH_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_SCREEN_STATIC_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_RADIO_NUMBERS_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_MUSIC_CUT_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_STRIKE_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_NAUSEA_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_POISON_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_PUSH_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_WEAKNESS_ENABLED;
    public static final ModConfigSpec.BooleanValue EVENT_DARKNESS_ENABLED;

    /**
     * Client entry handles. The two volumes are held as doubles here and narrowed to float when
     * copied.
     */
    public static final ModConfigSpec.DoubleValue RADIO_STATIC_VOLUME;
    public static final ModConfigSpec.DoubleValue ATMOSPHERIC_SOUND_VOLUME;
    public static final ModConfigSpec.BooleanValue VISUAL_DISTORTION_ENABLED;
    public static final ModConfigSpec.BooleanValue SCREEN_EFFECTS_ENABLED;

    /**
     * Assigned last in the static block. apply compares the event's spec to these by reference.
     */
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // Both base chances are bounded to 0..1, with defaults of 0.04 and 0.01.
        ANOMALY_ENABLED = SERVER_BUILDER.define("anomalyEnabled", true);
        BASE_ATMOSPHERIC_CHANCE = SERVER_BUILDER.defineInRange("baseAtmosphericChance", 0.04D, 0.0D, 1.0D);
        BASE_HARMFUL_CHANCE = SERVER_BUILDER.defineInRange("baseHarmfulChance", 0.01D, 0.0D, 1.0D);
        // At 20 ticks per second, the default 36_000 ticks is 30 minutes, and the floor of 20
        // keeps it at one second or more.
        MIN_HARMFUL_COOLDOWN_TICKS = SERVER_BUILDER.defineInRange("minHarmfulCooldownTicks", 36_000, 20, Integer.MAX_VALUE);
        GLOBAL_THREAT_GAIN_MULTIPLIER = SERVER_BUILDER.defineInRange("globalThreatGainMultiplier", 1.0D, 0.0D, 10.0D);
        GLOBAL_THREAT_DECAY_MULTIPLIER = SERVER_BUILDER.defineInRange("globalThreatDecayMultiplier", 1.0D, 0.0D, 10.0D);
        PUSH_ENABLED = SERVER_BUILDER.define("pushEnabled", true);
        PUSH_STRENGTH = SERVER_BUILDER.defineInRange("pushStrength", 2.5D, 0.0D, 16.0D);
        PUSH_WEIGHT_MULTIPLIER = SERVER_BUILDER.defineInRange("pushWeightMultiplier", 1.0D, 0.0D, 10.0D);
        WORKS_IN_PEACEFUL = SERVER_BUILDER.define("worksInPeaceful", false);
        AFFECT_CREATIVE_PLAYERS = SERVER_BUILDER.define("affectCreativePlayers", false);
        // Defaults of 40 and 100 ticks are 2 and 5 seconds. Both share a floor of 20.
        RADIO_WARNING_MIN_TICKS = SERVER_BUILDER.defineInRange("radioWarningMinTicks", 40, 20, Integer.MAX_VALUE);
        RADIO_WARNING_MAX_TICKS = SERVER_BUILDER.defineInRange("radioWarningMaxTicks", 100, 20, Integer.MAX_VALUE);
        // Unlike the other tick entries, this one allows 0. Its default of 6_000 ticks is five
        // minutes.
        PLAYER_JOIN_GRACE_TICKS = SERVER_BUILDER.defineInRange("playerJoinGraceTicks", 6_000, 0, Integer.MAX_VALUE);
        // Whole number from 1 to 256, default 1.
        HARMFUL_TARGET_MAX_PLAYERS = SERVER_BUILDER.defineInRange("harmfulTargetMaxPlayers", 1, 1, 256);
        // A floor of 1 keeps both intervals positive. The default 20 ticks is one second, and
        // 12_000 is ten minutes.
        EVENT_SELECTION_INTERVAL_TICKS = SERVER_BUILDER.defineInRange("eventSelectionIntervalTicks", 20, 1, Integer.MAX_VALUE);
        MIN_ATMOSPHERIC_INTERVAL_TICKS = SERVER_BUILDER.defineInRange("minAtmosphericIntervalTicks", 12_000, 1, Integer.MAX_VALUE);
        // The two threat bonuses use the same 0..1 bounds as the base chances.
        ATMOSPHERIC_THREAT_CHANCE_BONUS = SERVER_BUILDER.defineInRange("atmosphericThreatChanceBonus", 0.08D, 0.0D, 1.0D);
        HARMFUL_THREAT_CHANCE_BONUS = SERVER_BUILDER.defineInRange("harmfulThreatChanceBonus", 0.05D, 0.0D, 1.0D);
        DEBUG_LOGS = SERVER_BUILDER.define("debugLogs", false);
        DEBUG_LOGS_VERBOSE = SERVER_BUILDER.define("debugLogsVerbose", false);
        DEBUG_LOG_TICK_INTERVAL = SERVER_BUILDER.defineInRange("debugLogTickInterval", 200, 1, Integer.MAX_VALUE);
        DEBUG_EVENT_RATE_BOOST_ENABLED = SERVER_BUILDER.define("debugEventRateBoostEnabled", false);
        // The lower bound equals the default of 1.0, so this value can only be raised, up to 20.
        DEBUG_EVENT_RATE_MULTIPLIER = SERVER_BUILDER.defineInRange("debugEventRateMultiplier", 1.0D, 1.0D, 20.0D);
        // One toggle per event, all true by default.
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

        // Both volumes range from 0 to 2, with a default of 1.0.
        RADIO_STATIC_VOLUME = CLIENT_BUILDER.defineInRange("radioStaticVolume", 1.0D, 0.0D, 2.0D);
        ATMOSPHERIC_SOUND_VOLUME = CLIENT_BUILDER.defineInRange("atmosphericSoundVolume", 1.0D, 0.0D, 2.0D);
        // Visual distortion defaults to off, while screen effects default to on.
        VISUAL_DISTORTION_ENABLED = CLIENT_BUILDER.define("visualDistortionEnabled", false);
        SCREEN_EFFECTS_ENABLED = CLIENT_BUILDER.define("screenEffectsEnabled", true);

        // Building after every define call above means each spec holds all of its builder's
        // entries.
        SERVER_SPEC = SERVER_BUILDER.build();
        CLIENT_SPEC = CLIENT_BUILDER.build();
    }

    private NeoForgeConfig() {
    }

    /**
     * Loading and Reloading both go through apply, so the first load and later reloads fill the
     * shared config the same way.
     */
    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        apply(event);
    }

    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        apply(event);
    }

    /**
     * Matches the event's spec by identity, first against SERVER_SPEC and then CLIENT_SPEC. An
     * event for any other spec matches neither and changes nothing. Each branch starts from
     * defaults() and overwrites fields, so any field not assigned here keeps the value defaults()
     * gives it.
     */
    private static void apply(ModConfigEvent event) {
        if (event.getConfig().getSpec() == SERVER_SPEC) {
            // A new object is filled on every load or reload instead of an earlier one being
            // edited in place.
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
            // Handed over only after every assignment. The return skips the client comparison,
            // which could not match this event anyway.
            FFConfigAccess.applyServer(server);
            return;
        }

        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            FFClientConfig client = FFClientConfig.defaults();
            // floatValue narrows the stored double, so 0.75 becomes 0.75f. With an upper bound of
            // 2.0, only precision can be lost.
            client.radioStaticVolume = RADIO_STATIC_VOLUME.get().floatValue();
            client.atmosphericSoundVolume = ATMOSPHERIC_SOUND_VOLUME.get().floatValue();
            client.visualDistortionEnabled = VISUAL_DISTORTION_ENABLED.get();
            client.screenEffectsEnabled = SCREEN_EFFECTS_ENABLED.get();
            // Handed over only after all four client fields are set.
            FFConfigAccess.applyClient(client);
        }
    }
}
