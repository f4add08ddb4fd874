/*
 * Record passed to event calls, carrying the game tick, world state, threat inputs, server config
 * and the random source the event uses.
 */
package galraria.forgottenfrequency.common.event;

import java.util.Random;

import galraria.forgottenfrequency.common.config.FFServerConfig;
import galraria.forgottenfrequency.common.state.AnomalyWorldState;
import galraria.forgottenfrequency.common.state.ThreatInputs;

public record AnomalyEventContext(
    long gameTick,
    AnomalyWorldState worldState,
    ThreatInputs threatInputs,
    FFServerConfig serverConfig,
    Random random
) {
}
