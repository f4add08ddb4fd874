/*
 * Builds the /ff tree with three branches: trigger and warning take an event id, offered through
 * suggestions, plus an optional targets or duration argument, while threat either reads or writes
 * a number. Each handler first checks that the command source's level is a class_3218. It then
 * passes the parsed arguments to a FabricAnomalyRuntime method and turns the returned record or
 * Optional into feedback and a Brigadier result count. Both warning forms end in reportWarning, so
 * they report success and failure the same way.
 */
package galraria.forgottenfrequency.fabric.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import galraria.forgottenfrequency.fabric.event.FabricAnomalyRuntime;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Registers the "/ff" debug command tree through Fabric's command registration callback. Every
 * handler returns 0 on failure, so a command block or chained command can tell a failed run from
 * a successful one.
 */
public final class FabricDebugCommands {
    /**
     * Holds only static members; the private constructor stops instances.
     */
    private FabricDebugCommands() {
    }

    /**
     * Call once during mod init; Fabric then runs the lambda each time it fires command
     * registration. Brigadier rejects durationTicks outside 20 to 24000 and value outside 0.0 to
     * 100.0 while parsing, so the handlers never see such input.
     */
    public static void register() {
        // The whole tree sits behind one permission check at the root, level 2 (gamemasters).
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("ff")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("trigger")
                        .then(class_2170.method_9244("eventId", StringArgumentType.word())
                                .suggests(FabricDebugCommands::suggestEventIds)
                                .executes(context -> executeTrigger(context, List.of()))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(context -> executeTrigger(context, class_2186.method_9312(context, "targets"))))))
                .then(class_2170.method_9247("warning")
                        .then(class_2170.method_9244("eventId", StringArgumentType.word())
                                .suggests(FabricDebugCommands::suggestEventIds)
                                .executes(FabricDebugCommands::executeWarning)
                                .then(class_2170.method_9244("durationTicks", IntegerArgumentType.integer(20, 24000))
                                        .executes(FabricDebugCommands::executeWarningWithDuration))))
                .then(class_2170.method_9247("threat")
                        .then(class_2170.method_9247("get")
                                .executes(FabricDebugCommands::executeThreatGet))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                        .executes(FabricDebugCommands::executeThreatSet))))));
    }

    /**
     * Shared by both trigger forms. An empty target list comes from the form with no "targets"
     * argument, and the runtime decides what that means.
     */
    private static int executeTrigger(CommandContext<class_2168> context, Collection<class_3222> targets) {
        class_2168 source = context.getSource();
        // The id is not checked here; an id the runtime doesn't know comes back as a failed result
        // with its own message.
        String eventId = StringArgumentType.getString(context, "eventId");
        // The pattern match checks the type and binds the level in one step, so a source whose
        // level is not a class_3218 fails before the runtime is touched. Every handler repeats
        // this guard.
        if (!(source.method_9225() instanceof class_3218 world)) {
            source.method_9213(class_2561.method_43470("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        // List.copyOf hands the runtime its own unmodifiable list instead of the selector's
        // collection.
        FabricAnomalyRuntime.TriggerResult result = FabricAnomalyRuntime.triggerEvent(world, eventId, List.copyOf(targets));
        if (!result.success()) {
            source.method_9213(class_2561.method_43470("FF trigger failed: " + result.message()));
            return 0;
        }

        // On success the command's result is the runtime's target count, so 3 affected players
        // gives 3, unlike the other handlers, which return 1.
        source.method_9226(() -> class_2561.method_43470("FF triggered " + result.eventId() + " (" + result.category() + ") on " + result.targets() + " target(s)."), true);
        return result.targets();
    }

    private static int executeThreatGet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        if (!(source.method_9225() instanceof class_3218 world)) {
            source.method_9213(class_2561.method_43470("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        // An empty Optional is reported as the overworld-only failure. A present value, for
        // example 7.5, is shown with two decimals as 7.50 and gives 1.
        return FabricAnomalyRuntime.currentThreat(world)
                .map(value -> {
                    source.method_9226(() -> class_2561.method_43470("FF threat is " + String.format("%.2f", value)), false);
                    return 1;
                })
                .orElseGet(() -> {
                    source.method_9213(class_2561.method_43470("FF threat commands are available only in the overworld."));
                    return 0;
                });
    }

    private static int executeThreatSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        if (!(source.method_9225() instanceof class_3218 world)) {
            source.method_9213(class_2561.method_43470("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        double value = DoubleArgumentType.getDouble(context, "value");
        // The feedback shows the value carried by setThreat's Optional, not the typed input, so
        // what the player sees is whatever the runtime returns.
        return FabricAnomalyRuntime.setThreat(world, value)
                .map(newValue -> {
                    source.method_9226(() -> class_2561.method_43470("FF threat set to " + String.format("%.2f", newValue)), true);
                    return 1;
                })
                .orElseGet(() -> {
                    source.method_9213(class_2561.method_43470("FF threat commands are available only in the overworld."));
                    return 0;
                });
    }

    /**
     * This form has no duration argument, so the runtime picks the warning length.
     */
    private static int executeWarning(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        if (!(source.method_9225() instanceof class_3218 world)) {
            source.method_9213(class_2561.method_43470("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        FabricAnomalyRuntime.WarningResult result = FabricAnomalyRuntime.triggerWarning(world, eventId);
        return reportWarning(source, result);
    }

    private static int executeWarningWithDuration(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        // For example, 200 asks for a warning of 10 seconds at 20 ticks per second.
        int durationTicks = IntegerArgumentType.getInteger(context, "durationTicks");
        if (!(source.method_9225() instanceof class_3218 world)) {
            source.method_9213(class_2561.method_43470("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        FabricAnomalyRuntime.WarningResult result = FabricAnomalyRuntime.triggerWarning(world, eventId, durationTicks);
        return reportWarning(source, result);
    }

    /**
     * A failed result shows its message and gives 0. On success the feedback shows the duration
     * from the result, which for the bare form is the length the runtime chose.
     */
    private static int reportWarning(class_2168 source, FabricAnomalyRuntime.WarningResult result) {
        if (!result.success()) {
            source.method_9213(class_2561.method_43470("FF warning failed: " + result.message()));
            return 0;
        }

        source.method_9226(() -> class_2561.method_43470("FF warning started for " + result.eventId() + " (" + result.durationTicks() + " ticks)."), true);
        return 1;
    }

    /**
     * Suggestions list every known event id; Brigadier's builder matches them against the input.
     */
    private static CompletableFuture<Suggestions> suggestEventIds(CommandContext<class_2168> context, SuggestionsBuilder builder) {
        // eventIds is queried on every suggestion request; nothing is cached here.
        for (String eventId : FabricAnomalyRuntime.eventIds()) {
            builder.suggest(eventId);
        }
        return builder.buildFuture();
    }
}
