package galraria.forgottenfrequency.common.event;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/**
 * Small event definition built from fixed values, a run condition and a weight function.
 */
public final class SimpleAnomalyEvent implements AnomalyEvent {
    private final String id;
    private final AnomalyCategory category;
    private final double baseWeight;
    private final double minThreat;
    private final boolean supportsRadioWarning;
    private final Predicate<AnomalyEventContext> canRun;
    private final ToDoubleFunction<AnomalyEventContext> weightResolver;

    public SimpleAnomalyEvent(
            String id,
            AnomalyCategory category,
            double baseWeight,
            double minThreat,
            boolean supportsRadioWarning,
            Predicate<AnomalyEventContext> canRun
    ) {
        // With no resolver given, the weight function returns the captured baseWeight, so
        // effectiveWeight equals baseWeight for every context.
        this(id, category, baseWeight, minThreat, supportsRadioWarning, canRun, context -> baseWeight);
    }

    public SimpleAnomalyEvent(
            String id,
            AnomalyCategory category,
            double baseWeight,
            double minThreat,
            boolean supportsRadioWarning,
            Predicate<AnomalyEventContext> canRun,
            ToDoubleFunction<AnomalyEventContext> weightResolver
    ) {
        this.id = id;
        this.category = category;
        this.baseWeight = baseWeight;
        this.minThreat = minThreat;
        this.supportsRadioWarning = supportsRadioWarning;
        this.canRun = canRun;
        // Nothing is null-checked here; a null canRun or weightResolver only fails later, when
        // canRun or effectiveWeight is called.
        this.weightResolver = weightResolver;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public AnomalyCategory category() {
        return category;
    }

    @Override
    public double baseWeight() {
        return baseWeight;
    }

    @Override
    public double effectiveWeight(AnomalyEventContext context) {
        return weightResolver.applyAsDouble(context);
    }

    @Override
    public double minThreat() {
        return minThreat;
    }

    @Override
    public boolean supportsRadioWarning() {
        return supportsRadioWarning;
    }

    @Override
    public boolean canRun(AnomalyEventContext context) {
        return canRun.test(context);
    }

    @Override
    public <P extends AnomalyTargetSelector.PlayerView> List<P> selectTargets(
            List<P> eligiblePlayers,
            int maxTargets,
            AnomalyEventContext context
    ) {
        // Atmospheric events return the caller's list instance unchanged, so every eligible player
        // is targeted and maxTargets is ignored. Harmful events delegate to pickLimitedTargets
        // with the context's random source.
        if (category == AnomalyCategory.ATMOSPHERIC) {
            return eligiblePlayers;
        }
        return AnomalyTargetSelector.pickLimitedTargets(eligiblePlayers, maxTargets, context.random());
    }

    @Override
    public <P extends AnomalyTargetSelector.PlayerView> void execute(AnomalyEventContext context, List<P> targets) {
        // Intentionally a no-op: this definition carries no behavior of its own.
    }
}
