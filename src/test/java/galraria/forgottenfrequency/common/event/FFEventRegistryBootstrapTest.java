/*
 * Tests the default registry from FFEventRegistryBootstrap by sampling its weighted pick many
 * times under fixed inputs and a seeded Random, so the sets of reachable ids repeat from run to
 * run. The tests check three things: category and threat level limit which events can be picked,
 * config flags remove events, and push's weight follows its multiplier.
 */
package galraria.forgottenfrequency.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.AnomalyWorldState;
import galraria.forgottenfrequency.common.state.ThreatInputs;

class FFEventRegistryBootstrapTest {
    private static final ThreatInputs DARK_NIGHT = new ThreatInputs(false, true, true, true, true, false, false, false, false, false);

    private final AnomalyEventRegistry registry = FFEventRegistryBootstrap.createDefault();
    private final FFServerConfig config = new FFServerConfig();

    private AnomalyEventContext context() {
        return new AnomalyEventContext(0L, new AnomalyWorldState(), DARK_NIGHT, config, new Random(7L));
    }

    /** Every id the registry's weighted pick can give. */
    private Set<String> pickable(AnomalyCategory category, double threat) {
        // One context is made per call, so its Random(7) advances across the 500 picks, and every
        // call sees the same sequence.
        AnomalyEventContext context = context();
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            registry.pick(category, threat, context).ifPresent(event -> ids.add(event.id()));
        }
        return ids;
    }

    @Test
    void categoryAndThreatFloorFilterEvents() {
        assertEquals(Set.of("whispers", "stick_crack", "running_behind", "unseen_hand", "flame_falter",
                "cold_breath", "screen_static", "radio_numbers"), pickable(AnomalyCategory.ATMOSPHERIC, 9.0));
        // nausea can be picked at 9.0 but no harmful event can at 7.9, so its floor lies above 7.9
        // and at most 9.0.
        assertEquals(Set.of("nausea"), pickable(AnomalyCategory.HARMFUL, 9.0));
        assertEquals(Set.of(), pickable(AnomalyCategory.HARMFUL, 7.9));
    }

    @Test
    void configFlagsFilterEvents() {
        config.eventWhispersEnabled = false;
        config.eventRadioStaticEnabled = false;
        config.pushEnabled = false;
        // With those three flags off at threat 100, whispers, screen_static, radio_numbers and
        // push are absent. light_flicker, bell_ring and music_cut, which were missing at 9.0, now
        // appear.
        assertEquals(Set.of("stick_crack", "running_behind", "light_flicker", "unseen_hand", "bell_ring",
                "flame_falter", "cold_breath", "music_cut"), pickable(AnomalyCategory.ATMOSPHERIC, 100.0));
        assertEquals(Set.of("strike", "nausea", "poison", "weakness", "darkness"), pickable(AnomalyCategory.HARMFUL, 100.0));
    }

    @Test
    void pushWeightFollowsItsMultiplierAndIsZeroBelowZero() {
        AnomalyEvent push = registry.byId(FFEventIds.PUSH).orElseThrow();
        config.pushWeightMultiplier = 2.0;
        // The expected weights fit 0.35 times the multiplier in this context: 0.35 × 2.0 = 0.70
        // and 0.35 × 0.5 = 0.175. A negative multiplier gives 0, not a negative weight.
        assertEquals(0.70, push.effectiveWeight(context()), 1e-9);
        config.pushWeightMultiplier = 0.5;
        assertEquals(0.175, push.effectiveWeight(context()), 1e-9);
        config.pushWeightMultiplier = -1.0;
        assertEquals(0.0, push.effectiveWeight(context()), 1e-9);
    }
}
