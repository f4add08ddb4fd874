/*
 * Loads the mod's server and client settings from two properties files in the Fabric config
 * directory and passes them to FFConfigAccess. Each load starts from a defaults object, turns it
 * into a text Properties table, reads the file with that table as fallback (or writes the table
 * out if no file exists), then overwrites each field with the parsed value. A missing key, a
 * failed read or a value that doesn't parse quietly yields the default. loadAndApply is the only
 * public entry point, and it applies server settings before client settings.
 */
package galraria.forgottenfrequency.fabric.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import galraria.forgottenfrequency.common.config.FFClientConfig;
import galraria.forgottenfrequency.common.config.FFConfigAccess;
import galraria.forgottenfrequency.common.config.FFServerConfig;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds only static helpers; the private constructor stops instances.
 */
public final class FabricConfig {
    /**
     * Both names are resolved against the Fabric config directory by readOrCreate, so the two
     * files sit side by side there.
     */
    private static final String SERVER_FILE = "forgottenfrequency-server.properties";
    private static final String CLIENT_FILE = "forgottenfrequency-client.properties";

    private FabricConfig() {
    }

    /**
     * Each call reads the files from disk again, so calling it a second time picks up edits made
     * since the last call.
     */
    public static void loadAndApply() {
        FFConfigAccess.applyServer(loadServerConfig());
        FFConfigAccess.applyClient(loadClientConfig());
    }

    /**
     * Every key read here must also be written by serverDefaults with the same spelling; a key
     * read here but absent there still falls back to the default, but it never appears in a newly
     * created file, while a key written there but not read here is saved yet ignored.
     */
    private static FFServerConfig loadServerConfig() {
        // The same object serves as the source of each fallback and as the result, so each
        // assignment below reads a field's default just before replacing it.
        FFServerConfig config = FFServerConfig.defaults();
        Properties props = readOrCreate(SERVER_FILE, serverDefaults(config));
        config.anomalyEnabled = getBoolean(props, "anomalyEnabled", config.anomalyEnabled);
        config.baseAtmosphericChance = getDouble(props, "baseAtmosphericChance", config.baseAtmosphericChance);
        config.baseHarmfulChance = getDouble(props, "baseHarmfulChance", config.baseHarmfulChance);
        // Integer fields go through getInt, so text such as "20.5" or "0x10" fails to parse and
        // keeps the default rather than being rounded or read as hex.
        config.minHarmfulCooldownTicks = getInt(props, "minHarmfulCooldownTicks", config.minHarmfulCooldownTicks);
        config.globalThreatGainMultiplier = getDouble(props, "globalThreatGainMultiplier", config.globalThreatGainMultiplier);
        config.globalThreatDecayMultiplier = getDouble(props, "globalThreatDecayMultiplier", config.globalThreatDecayMultiplier);
        config.pushEnabled = getBoolean(props, "pushEnabled", config.pushEnabled);
        config.pushStrength = getDouble(props, "pushStrength", config.pushStrength);
        config.pushWeightMultiplier = getDouble(props, "pushWeightMultiplier", config.pushWeightMultiplier);
        config.worksInPeaceful = getBoolean(props, "worksInPeaceful", config.worksInPeaceful);
        config.affectCreativePlayers = getBoolean(props, "affectCreativePlayers", config.affectCreativePlayers);
        config.radioWarningMinTicks = getInt(props, "radioWarningMinTicks", config.radioWarningMinTicks);
        config.radioWarningMaxTicks = getInt(props, "radioWarningMaxTicks", config.radioWarningMaxTicks);
        config.playerJoinGraceTicks = getInt(props, "playerJoinGraceTicks", config.playerJoinGraceTicks);
        config.harmfulTargetMaxPlayers = getInt(props, "harmfulTargetMaxPlayers", config.harmfulTargetMaxPlayers);
        config.eventSelectionIntervalTicks = getInt(props, "eventSelectionIntervalTicks", config.eventSelectionIntervalTicks);
        config.minAtmosphericIntervalTicks = getInt(props, "minAtmosphericIntervalTicks", config.minAtmosphericIntervalTicks);
        config.atmosphericThreatChanceBonus = getDouble(props, "atmosphericThreatChanceBonus", config.atmosphericThreatChanceBonus);
        config.harmfulThreatChanceBonus = getDouble(props, "harmfulThreatChanceBonus", config.harmfulThreatChanceBonus);
        config.debugLogs = getBoolean(props, "debugLogs", config.debugLogs);
        config.debugLogsVerbose = getBoolean(props, "debugLogsVerbose", config.debugLogsVerbose);
        config.debugLogTickInterval = getInt(props, "debugLogTickInterval", config.debugLogTickInterval);
        config.debugEventRateBoostEnabled = getBoolean(props, "debugEventRateBoostEnabled", config.debugEventRateBoostEnabled);
        config.debugEventRateMultiplier = getDouble(props, "debugEventRateMultiplier", config.debugEventRateMultiplier);
        config.eventWhispersEnabled = getBoolean(props, "eventWhispersEnabled", config.eventWhispersEnabled);
        config.eventStickCrackEnabled = getBoolean(props, "eventStickCrackEnabled", config.eventStickCrackEnabled);
        config.eventRunningBehindEnabled = getBoolean(props, "eventRunningBehindEnabled", config.eventRunningBehindEnabled);
        config.eventRadioStaticEnabled = getBoolean(props, "eventRadioStaticEnabled", config.eventRadioStaticEnabled);
        config.eventLightFlickerEnabled = getBoolean(props, "eventLightFlickerEnabled", config.eventLightFlickerEnabled);
        config.eventUnseenHandEnabled = getBoolean(props, "eventUnseenHandEnabled", config.eventUnseenHandEnabled);
        config.eventBellRingEnabled = getBoolean(props, "eventBellRingEnabled", config.eventBellRingEnabled);
        config.eventFlameFalterEnabled = getBoolean(props, "eventFlameFalterEnabled", config.eventFlameFalterEnabled);
        config.eventColdBreathEnabled = getBoolean(props, "eventColdBreathEnabled", config.eventColdBreathEnabled);
        config.eventScreenStaticEnabled = getBoolean(props, "eventScreenStaticEnabled", config.eventScreenStaticEnabled);
        config.eventRadioNumbersEnabled = getBoolean(props, "eventRadioNumbersEnabled", config.eventRadioNumbersEnabled);
        config.eventMusicCutEnabled = getBoolean(props, "eventMusicCutEnabled", config.eventMusicCutEnabled);
        config.eventStrikeEnabled = getBoolean(props, "eventStrikeEnabled", config.eventStrikeEnabled);
        config.eventNauseaEnabled = getBoolean(props, "eventNauseaEnabled", config.eventNauseaEnabled);
        config.eventPoisonEnabled = getBoolean(props, "eventPoisonEnabled", config.eventPoisonEnabled);
        config.eventPushEnabled = getBoolean(props, "eventPushEnabled", config.eventPushEnabled);
        config.eventWeaknessEnabled = getBoolean(props, "eventWeaknessEnabled", config.eventWeaknessEnabled);
        config.eventDarknessEnabled = getBoolean(props, "eventDarknessEnabled", config.eventDarknessEnabled);
        return config;
    }

    /**
     * Works like loadServerConfig, but over the four client keys and the client file.
     */
    private static FFClientConfig loadClientConfig() {
        FFClientConfig config = FFClientConfig.defaults();
        Properties props = readOrCreate(CLIENT_FILE, clientDefaults(config));
        // Volumes are stored as float but parsed as double and narrowed, so "0.75" becomes 0.75f
        // and a value like "1e-50" narrows to 0.0f.
        config.radioStaticVolume = (float) getDouble(props, "radioStaticVolume", config.radioStaticVolume);
        config.atmosphericSoundVolume = (float) getDouble(props, "atmosphericSoundVolume", config.atmosphericSoundVolume);
        config.visualDistortionEnabled = getBoolean(props, "visualDistortionEnabled", config.visualDistortionEnabled);
        config.screenEffectsEnabled = getBoolean(props, "screenEffectsEnabled", config.screenEffectsEnabled);
        return config;
    }

    /**
     * The defaults table is passed in already filled, so a first run both writes a complete file
     * and gets back values identical to the built-in defaults.
     */
    private static Properties readOrCreate(String file, Properties defaults) {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(file);
        // Files.notExists is false when existence can't be determined, so such a path goes on to
        // the read attempt, whose failure also ends in the defaults.
        if (Files.notExists(configPath)) {
            // Any failure to write is swallowed inside writeProperties, so the defaults are
            // returned whether or not the file was created.
            writeProperties(configPath, defaults);
            return defaults;
        }
        // Chaining to the defaults makes getProperty fall through to the default text for any key
        // the file lacks; an existing file is never rewritten here, so keys missing from it stay
        // missing on disk.
        Properties props = new Properties(defaults);
        try (InputStream input = Files.newInputStream(configPath)) {
            // Properties.load on a byte stream decodes the file as ISO 8859-1.
            props.load(input);
        } catch (IOException ignored) {
            // Returns the bare defaults, not props, so any entries loaded before the error are
            // discarded.
            return defaults;
        }
        return props;
    }

    /**
     * Any IOException is dropped, so an unwritable config directory leaves the game running on
     * in-memory values without a file.
     */
    private static void writeProperties(Path path, Properties props) {
        try {
            // The path was resolved under the config directory, so it always has a parent;
            // creating it first lets the write succeed even if that directory doesn't exist yet.
            Files.createDirectories(path.getParent());
            try (OutputStream output = Files.newOutputStream(path)) {
                // Properties.store writes the comment and a timestamp header and escapes special
                // characters, and since Properties is a hash table the keys come out in hash order
                // rather than the order set in serverDefaults.
                props.store(output, "Forgotten Frequency config");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Each value is written with the toString matching the getter that reads it back, so the text
     * round-trips to the same value; Double.toString gives the shortest text that parses back to
     * the exact same double.
     */
    private static Properties serverDefaults(FFServerConfig config) {
        Properties props = new Properties();
        props.setProperty("anomalyEnabled", Boolean.toString(config.anomalyEnabled));
        props.setProperty("baseAtmosphericChance", Double.toString(config.baseAtmosphericChance));
        props.setProperty("baseHarmfulChance", Double.toString(config.baseHarmfulChance));
        props.setProperty("minHarmfulCooldownTicks", Integer.toString(config.minHarmfulCooldownTicks));
        props.setProperty("globalThreatGainMultiplier", Double.toString(config.globalThreatGainMultiplier));
        props.setProperty("globalThreatDecayMultiplier", Double.toString(config.globalThreatDecayMultiplier));
        props.setProperty("pushEnabled", Boolean.toString(config.pushEnabled));
        props.setProperty("pushStrength", Double.toString(config.pushStrength));
        props.setProperty("pushWeightMultiplier", Double.toString(config.pushWeightMultiplier));
        props.setProperty("worksInPeaceful", Boolean.toString(config.worksInPeaceful));
        props.setProperty("affectCreativePlayers", Boolean.toString(config.affectCreativePlayers));
        props.setProperty("radioWarningMinTicks", Integer.toString(config.radioWarningMinTicks));
        props.setProperty("radioWarningMaxTicks", Integer.toString(config.radioWarningMaxTicks));
        props.setProperty("playerJoinGraceTicks", Integer.toString(config.playerJoinGraceTicks));
        props.setProperty("harmfulTargetMaxPlayers", Integer.toString(config.harmfulTargetMaxPlayers));
        props.setProperty("eventSelectionIntervalTicks", Integer.toString(config.eventSelectionIntervalTicks));
        props.setProperty("minAtmosphericIntervalTicks", Integer.toString(config.minAtmosphericIntervalTicks));
        props.setProperty("atmosphericThreatChanceBonus", Double.toString(config.atmosphericThreatChanceBonus));
        props.setProperty("harmfulThreatChanceBonus", Double.toString(config.harmfulThreatChanceBonus));
        props.setProperty("debugLogs", Boolean.toString(config.debugLogs));
        props.setProperty("debugLogsVerbose", Boolean.toString(config.debugLogsVerbose));
        props.setProperty("debugLogTickInterval", Integer.toString(config.debugLogTickInterval));
        props.setProperty("debugEventRateBoostEnabled", Boolean.toString(config.debugEventRateBoostEnabled));
        props.setProperty("debugEventRateMultiplier", Double.toString(config.debugEventRateMultiplier));
        props.setProperty("eventWhispersEnabled", Boolean.toString(config.eventWhispersEnabled));
        props.setProperty("eventStickCrackEnabled", Boolean.toString(config.eventStickCrackEnabled));
        props.setProperty("eventRunningBehindEnabled", Boolean.toString(config.eventRunningBehindEnabled));
        props.setProperty("eventRadioStaticEnabled", Boolean.toString(config.eventRadioStaticEnabled));
        props.setProperty("eventLightFlickerEnabled", Boolean.toString(config.eventLightFlickerEnabled));
        props.setProperty("eventUnseenHandEnabled", Boolean.toString(config.eventUnseenHandEnabled));
        props.setProperty("eventBellRingEnabled", Boolean.toString(config.eventBellRingEnabled));
        props.setProperty("eventFlameFalterEnabled", Boolean.toString(config.eventFlameFalterEnabled));
        props.setProperty("eventColdBreathEnabled", Boolean.toString(config.eventColdBreathEnabled));
        props.setProperty("eventScreenStaticEnabled", Boolean.toString(config.eventScreenStaticEnabled));
        props.setProperty("eventRadioNumbersEnabled", Boolean.toString(config.eventRadioNumbersEnabled));
        props.setProperty("eventMusicCutEnabled", Boolean.toString(config.eventMusicCutEnabled));
        props.setProperty("eventStrikeEnabled", Boolean.toString(config.eventStrikeEnabled));
        props.setProperty("eventNauseaEnabled", Boolean.toString(config.eventNauseaEnabled));
        props.setProperty("eventPoisonEnabled", Boolean.toString(config.eventPoisonEnabled));
        props.setProperty("eventPushEnabled", Boolean.toString(config.eventPushEnabled));
        props.setProperty("eventWeaknessEnabled", Boolean.toString(config.eventWeaknessEnabled));
        props.setProperty("eventDarknessEnabled", Boolean.toString(config.eventDarknessEnabled));
        return props;
    }

    /**
     * Float.toString text read back through getDouble and cast to float gives back the same float;
     * for example 0.8f is written as "0.8", parsed as the double 0.8 and narrowed again to 0.8f.
     */
    private static Properties clientDefaults(FFClientConfig config) {
        Properties props = new Properties();
        props.setProperty("radioStaticVolume", Float.toString(config.radioStaticVolume));
        props.setProperty("atmosphericSoundVolume", Float.toString(config.atmosphericSoundVolume));
        props.setProperty("visualDistortionEnabled", Boolean.toString(config.visualDistortionEnabled));
        props.setProperty("screenEffectsEnabled", Boolean.toString(config.screenEffectsEnabled));
        return props;
    }

    /**
     * A missing key makes getProperty return the fallback's own text, so the result equals the
     * fallback.
     */
    private static boolean getBoolean(Properties props, String key, boolean fallback) {
        // Only "true" or "false" is read, ignoring case. Any other text, such as "yes" or "1",
        // keeps the fallback, as the numeric getters below do.
        String value = props.getProperty(key, Boolean.toString(fallback));
        // The first term accepts any casing of "true"; the second keeps a true fallback unless the
        // text is some casing of "false". Traced: "TRUE" gives true, "False" gives false, and
        // "yes" gives true when the fallback is true and false when it is false.
        return value.equalsIgnoreCase("true") || (fallback && !value.equalsIgnoreCase("false"));
    }

    /**
     * Properties.load keeps trailing spaces in a value and Integer.parseInt rejects them, so "5 "
     * falls back; text beyond the int range, such as "3000000000", also throws and falls back.
     */
    private static int getInt(Properties props, String key, int fallback) {
        try {
            return Integer.parseInt(props.getProperty(key, Integer.toString(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double getDouble(Properties props, String key, double fallback) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms like "1e3"
            // (1000.0), "NaN" and "Infinity", so those values reach the config unchanged; only
            // text it can't parse at all falls back.
            return Double.parseDouble(props.getProperty(key, Double.toString(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
