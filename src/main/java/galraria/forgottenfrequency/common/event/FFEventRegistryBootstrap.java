/*
 * Builds a new AnomalyEventRegistry on every call and registers twelve atmospheric and six harmful
 * SimpleAnomalyEvent definitions. Each definition carries an id, a category, a base weight, a
 * minimum threat, a radio-warning flag and a run condition. Every run condition reads its event's
 * switch in the server config, and several atmospheric ones also need an environmental threat
 * input (night, darkness, underground or thunderstorm). An event can therefore only run when its
 * switch is on and its condition holds. Nothing is cached, so callers receive an independent
 * registry each time.
 */
package galraria.forgottenfrequency.common.event;

/**
 * Creates the default registry holding the atmospheric and harmful events.
 */
public final class FFEventRegistryBootstrap {
    private FFEventRegistryBootstrap() {}

    public static AnomalyEventRegistry createDefault() {
        AnomalyEventRegistry registry = new AnomalyEventRegistry();

        // The arguments are, in order: id, category, base weight, minimum threat,
        // supports-radio-warning, and run condition. Whispers has the highest atmospheric weight,
        // 1.10, and the lowest minimum threat, 0.0, and it needs night or darkness.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.WHISPERS, AnomalyCategory.ATMOSPHERIC, 1.10D, 0.0D, false,
                context -> context.serverConfig().eventWhispersEnabled
                        && (context.threatInputs().night() || context.threatInputs().darkness())
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.STICK_CRACK, AnomalyCategory.ATMOSPHERIC, 0.90D, 4.0D, false,
                context -> context.serverConfig().eventStickCrackEnabled
                        && (context.threatInputs().underground() || context.threatInputs().darkness())
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.RUNNING_BEHIND, AnomalyCategory.ATMOSPHERIC, 0.80D, 8.0D, false,
                context -> context.serverConfig().eventRunningBehindEnabled
                        && (context.threatInputs().night() || context.threatInputs().underground())
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.RADIO_STATIC, AnomalyCategory.ATMOSPHERIC, 0.80D, 10.0D, false,
                context -> context.serverConfig().eventRadioStaticEnabled
                        && (context.threatInputs().thunderstorm() || context.threatInputs().darkness())
        ));

        // Light flicker accepts darkness only, so night alone without darkness does not qualify
        // it.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.LIGHT_FLICKER, AnomalyCategory.ATMOSPHERIC, 0.70D, 15.0D, false,
                context -> context.serverConfig().eventLightFlickerEnabled && context.threatInputs().darkness()
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.UNSEEN_HAND, AnomalyCategory.ATMOSPHERIC, 0.65D, 6.0D, false,
                context -> context.serverConfig().eventUnseenHandEnabled
                        && (context.threatInputs().night() || context.threatInputs().darkness() || context.threatInputs().underground())
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.BELL_RING, AnomalyCategory.ATMOSPHERIC, 0.30D, 12.0D, false,
                context -> context.serverConfig().eventBellRingEnabled
                        && (context.threatInputs().night() || context.threatInputs().darkness())
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.FLAME_FALTER, AnomalyCategory.ATMOSPHERIC, 0.50D, 7.0D, false,
                context -> context.serverConfig().eventFlameFalterEnabled
                        && (context.threatInputs().night() || context.threatInputs().darkness())
        ));

        // Cold breath, like music cut below, has no environmental condition, so only its config
        // switch gates it.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.COLD_BREATH, AnomalyCategory.ATMOSPHERIC, 0.45D, 5.0D, false,
                context -> context.serverConfig().eventColdBreathEnabled
        ));

        // Screen static and radio numbers also require the radio static switch, so turning radio
        // static off disables all three of these events.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.SCREEN_STATIC, AnomalyCategory.ATMOSPHERIC, 0.50D, 6.0D, false,
                context -> context.serverConfig().eventScreenStaticEnabled && context.serverConfig().eventRadioStaticEnabled
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.RADIO_NUMBERS, AnomalyCategory.ATMOSPHERIC, 0.45D, 8.0D, false,
                context -> context.serverConfig().eventRadioNumbersEnabled && context.serverConfig().eventRadioStaticEnabled
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.MUSIC_CUT, AnomalyCategory.ATMOSPHERIC, 0.35D, 10.0D, false,
                context -> context.serverConfig().eventMusicCutEnabled
        ));

        // Every atmospheric event passes false for radio-warning support. Among the harmful
        // events, strike, nausea, push and darkness pass true, while poison and weakness pass
        // false.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.STRIKE, AnomalyCategory.HARMFUL, 1.00D, 10.0D, true,
                context -> context.serverConfig().eventStrikeEnabled
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.NAUSEA, AnomalyCategory.HARMFUL, 1.00D, 8.0D, true,
                context -> context.serverConfig().eventNauseaEnabled
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.POISON, AnomalyCategory.HARMFUL, 0.80D, 12.0D, false,
                context -> context.serverConfig().eventPoisonEnabled
        ));

        // Push needs both its own event switch and the general push switch. Its weight function
        // overrides the fixed weight: 0.35 times the multiplier clamped at zero. A multiplier of
        // 2.0 gives 0.70, and a negative multiplier gives 0 rather than a negative weight.
        // baseWeight() still reports 0.35.
        registry.register(new SimpleAnomalyEvent(
                FFEventIds.PUSH, AnomalyCategory.HARMFUL, 0.35D, 20.0D, true,
                context -> context.serverConfig().eventPushEnabled && context.serverConfig().pushEnabled,
                context -> 0.35D * Math.max(0.0D, context.serverConfig().pushWeightMultiplier)
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.WEAKNESS, AnomalyCategory.HARMFUL, 0.80D, 10.0D, false,
                context -> context.serverConfig().eventWeaknessEnabled
        ));

        registry.register(new SimpleAnomalyEvent(
                FFEventIds.DARKNESS, AnomalyCategory.HARMFUL, 0.70D, 15.0D, true,
                context -> context.serverConfig().eventDarknessEnabled
        ));

        return registry;
    }
}
