/*
 * Builds the operator-only /ff command tree and turns each branch into a call on
 * NeoForgeAnomalyRuntime. Brigadier parses and range-checks the arguments. One of the execute
 * methods then reads them from the CommandContext, requires the source's level to be a
 * ServerLevel, calls the runtime, and converts its result record or Optional into chat feedback
 * plus an integer command result. The trigger and warning branches share suggestEventIds, so tab
 * completion lists whatever ids the runtime reports when the player types.
 */
package galraria.forgottenfrequency.neoforge.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import galraria.forgottenfrequency.neoforge.event.NeoForgeAnomalyRuntime;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class NeoForgeDebugCommands {
    private NeoForgeDebugCommands() {
    }

    /**
     * The requires check sits on the root literal, so it covers every subcommand: only sources
     * with gamemaster permission can see or run any of them. Each optional trailing argument is a
     * child node with its own executes. For example, /ff warning <id> runs executeWarning, while
     * /ff warning <id> 200 runs executeWarningWithDuration. The argument types bound durationTicks
     * to 20..24000 and the threat value to 0..100 before any executor runs.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("ff")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("trigger")
                        .then(Commands.argument("eventId", StringArgumentType.word())
                                .suggests(NeoForgeDebugCommands::suggestEventIds)
                                .executes(context -> executeTrigger(context, List.of()))
                                .then(Commands.argument("targets", EntityArgument.players())
                                        .executes(context -> executeTrigger(context, EntityArgument.getPlayers(context, "targets"))))))
                .then(Commands.literal("warning")
                        .then(Commands.argument("eventId", StringArgumentType.word())
                                .suggests(NeoForgeDebugCommands::suggestEventIds)
                                .executes(NeoForgeDebugCommands::executeWarning)
                                .then(Commands.argument("durationTicks", IntegerArgumentType.integer(20, 24000))
                                        .executes(NeoForgeDebugCommands::executeWarningWithDuration))))
                .then(Commands.literal("threat")
                        .then(Commands.literal("get")
                                .executes(NeoForgeDebugCommands::executeThreatGet))
                        .then(Commands.literal("set")
                                .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                        .executes(NeoForgeDebugCommands::executeThreatSet)))));
    }

    /**
     * Serves both trigger forms. Without a targets argument it receives an empty list; with one,
     * it receives the players the selector resolved, copied before it reaches the runtime. On
     * success it returns the target count the runtime reports, so a trigger that reaches three
     * players yields 3. Every failure path returns 0.
     */
    private static int executeTrigger(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        // The pattern match both binds level for the runtime call and rejects a source whose level
        // is null or not a ServerLevel.
        if (!(source.getLevel() instanceof ServerLevel level)) {
            source.sendFailure(Component.literal("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        NeoForgeAnomalyRuntime.TriggerResult result = NeoForgeAnomalyRuntime.triggerEvent(level, eventId, List.copyOf(targets));
        if (!result.success()) {
            source.sendFailure(Component.literal("FF trigger failed: " + result.message()));
            return 0;
        }

        // The true flag also sends the message to other operators. The supplier builds the text
        // only when it is needed.
        source.sendSuccess(() -> Component.literal("FF triggered " + result.eventId() + " (" + result.category() + ") on " + result.targets() + " target(s)."), true);
        return result.targets();
    }

    /**
     * Reads the threat without changing it. An empty Optional from the runtime becomes the
     * overworld-only failure and returns 0. A value is printed with two decimals, so 37.5 shows as
     * 37.50, and the false flag keeps the reply from being broadcast.
     */
    private static int executeThreatGet(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (!(source.getLevel() instanceof ServerLevel level)) {
            source.sendFailure(Component.literal("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        return NeoForgeAnomalyRuntime.currentThreat(level)
                .map(value -> {
                    source.sendSuccess(() -> Component.literal("FF threat is " + String.format("%.2f", value)), false);
                    return 1;
                })
                .orElseGet(() -> {
                    source.sendFailure(Component.literal("FF threat commands are available only in the overworld."));
                    return 0;
                });
    }

    /**
     * The message shows newValue, the number the runtime returns, rather than the typed argument.
     * The argument type has already limited that argument to 0..100.
     */
    private static int executeThreatSet(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (!(source.getLevel() instanceof ServerLevel level)) {
            source.sendFailure(Component.literal("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        double value = DoubleArgumentType.getDouble(context, "value");
        return NeoForgeAnomalyRuntime.setThreat(level, value)
                .map(newValue -> {
                    source.sendSuccess(() -> Component.literal("FF threat set to " + String.format("%.2f", newValue)), true);
                    return 1;
                })
                .orElseGet(() -> {
                    source.sendFailure(Component.literal("FF threat commands are available only in the overworld."));
                    return 0;
                });
    }

    /**
     * Passes no duration, so the length comes from the one-argument triggerWarning overload.
     * Echoing result.durationTicks() in the reply shows which length was used.
     */
    private static int executeWarning(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        if (!(source.getLevel() instanceof ServerLevel level)) {
            source.sendFailure(Component.literal("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        NeoForgeAnomalyRuntime.WarningResult result = NeoForgeAnomalyRuntime.triggerWarning(level, eventId);
        if (!result.success()) {
            source.sendFailure(Component.literal("FF warning failed: " + result.message()));
            return 0;
        }

        source.sendSuccess(() -> Component.literal("FF warning started for " + result.eventId() + " (" + result.durationTicks() + " ticks)."), true);
        return 1;
    }

    /**
     * Follows the same flow as executeWarning but passes the typed duration. That duration is
     * bounded to 20..24000 ticks, one second to one in-game day at 20 ticks per second.
     */
    private static int executeWarningWithDuration(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        int durationTicks = IntegerArgumentType.getInteger(context, "durationTicks");
        if (!(source.getLevel() instanceof ServerLevel level)) {
            source.sendFailure(Component.literal("Forgotten Frequency commands require a server world context."));
            return 0;
        }

        NeoForgeAnomalyRuntime.WarningResult result = NeoForgeAnomalyRuntime.triggerWarning(level, eventId, durationTicks);
        if (!result.success()) {
            source.sendFailure(Component.literal("FF warning failed: " + result.message()));
            return 0;
        }

        source.sendSuccess(() -> Component.literal("FF warning started for " + result.eventId() + " (" + result.durationTicks() + " ticks)."), true);
        return 1;
    }

    /**
     * Offers every id from eventIds() without filtering against the text typed so far. The word
     * argument still accepts unsuggested ids, and this class does no id validation of its own.
     */
    private static CompletableFuture<Suggestions> suggestEventIds(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        for (String eventId : NeoForgeAnomalyRuntime.eventIds()) {
            builder.suggest(eventId);
        }
        return builder.buildFuture();
    }
}
