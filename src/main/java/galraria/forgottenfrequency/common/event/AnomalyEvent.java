/*
 * Contract for one anomaly. Its id, category, weight, minimum threat and warning support feed
 * selection; canRun gates it, selectTargets narrows candidates to a limit, and execute applies it
 * to the chosen players. effectiveWeight defaults to the base weight.
 */
package galraria.forgottenfrequency.common.event;

import java.util.List;

public interface AnomalyEvent {
    String id();

    AnomalyCategory category();

    double baseWeight();

    default double effectiveWeight(AnomalyEventContext context) {
        return baseWeight();
    }

    double minThreat();

    boolean supportsRadioWarning();

    boolean canRun(AnomalyEventContext context);

    <P extends AnomalyTargetSelector.PlayerView> List<P> selectTargets(List<P> candidates, int limit, AnomalyEventContext context);

    <P extends AnomalyTargetSelector.PlayerView> void execute(AnomalyEventContext context, List<P> targets);
}
