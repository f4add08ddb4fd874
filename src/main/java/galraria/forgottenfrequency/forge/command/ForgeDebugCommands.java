/*
 * Registers the /ff debug command tree and forwards each subcommand to ForgeAnomalyRuntime,
 * turning its results into chat feedback. trigger fires an event on the given players or on none,
 * warning starts a warning with a default or explicit duration, and threat reads or sets the
 * level's threat value. Each handler returns 0 on failure, so the command counts as unsuccessful.
 * Event id arguments get suggestions from the runtime's id list.
 */
package galraria.forgottenfrequency.forge.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import galraria.forgottenfrequency.forge.event.ForgeAnomalyRuntime;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ForgeDebugCommands {
    private ForgeDebugCommands() {}

    /**
     * Subscribed through the class registration on the Forge event bus in the mod constructor.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The tree needs permission level 2 and has this shape: trigger <eventId> [targets],
        // warning <eventId> [durationTicks 20–24000], threat get, and threat set <value 0–100>.
        // Brigadier rejects out-of-range numbers before any handler runs.
        event.getDispatcher().register(Commands.m_82127_("ff")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("trigger")
                .then(Commands.m_82129_("eventId", StringArgumentType.word())
                    .suggests(ForgeDebugCommands::suggestEventIds)
                    .executes(context -> executeTrigger(context, List.of()))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(context -> executeTrigger(context, EntityArgument.m_91477_(context, "targets"))))))
            .then(Commands.m_82127_("warning")
                .then(Commands.m_82129_("eventId", StringArgumentType.word())
                    .suggests(ForgeDebugCommands::suggestEventIds)
                    .executes(ForgeDebugCommands::executeWarning)
                    .then(Commands.m_82129_("durationTicks", IntegerArgumentType.integer(20, 24000))
                        .executes(ForgeDebugCommands::executeWarningWithDuration))))
            .then(Commands.m_82127_("threat")
                .then(Commands.m_82127_("get").executes(ForgeDebugCommands::executeThreatGet))
                .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                        .executes(ForgeDebugCommands::executeThreatSet)))));
    }

    /**
     * On success the result is the runtime's reported target count, so a trigger that reaches zero
     * targets also returns 0, just like a failure.
     */
    private static int executeTrigger(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        ServerLevel level = source.m_81372_();
        // List.copyOf gives the runtime an unmodifiable list and rejects null elements.
        ForgeAnomalyRuntime.TriggerResult result = ForgeAnomalyRuntime.triggerEvent(level, eventId, List.copyOf(targets));

        if (!result.success()) {
            source.m_81352_(Component.m_237113_("FF trigger failed: " + result.message()));
            return 0;
        }

        source.m_288197_(
            () -> Component.m_237113_("FF triggered " + result.eventId() + " (" + result.category() + ") on " + result.targets() + " target(s)."),
            true
        );
        return result.targets();
    }

    /**
     * An empty Optional from currentThreat produces the overworld-only error; a present value such
     * as 42.5 prints as 42.50.
     */
    private static int executeThreatGet(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        return ForgeAnomalyRuntime.currentThreat(level)
            .map(value -> {
                source.m_288197_(() -> Component.m_237113_("FF threat is " + String.format("%.2f", value)), false);
                return 1;
            })
            .orElseGet(() -> {
                source.m_81352_(Component.m_237113_("FF threat commands are available only in the overworld."));
                return 0;
            });
    }

    /**
     * Echoes the value returned by setThreat rather than the typed argument.
     */
    private static int executeThreatSet(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        double value = DoubleArgumentType.getDouble(context, "value");
        return ForgeAnomalyRuntime.setThreat(level, value)
            .map(updated -> {
                source.m_288197_(() -> Component.m_237113_("FF threat set to " + String.format("%.2f", updated)), true);
                return 1;
            })
            .orElseGet(() -> {
                source.m_81352_(Component.m_237113_("FF threat commands are available only in the overworld."));
                return 0;
            });
    }

    /**
     * Uses the runtime's default duration; the message reports result.durationTicks(), whatever
     * duration the runtime chose.
     */
    private static int executeWarning(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        ServerLevel level = source.m_81372_();
        ForgeAnomalyRuntime.WarningResult result = ForgeAnomalyRuntime.triggerWarning(level, eventId);
        if (!result.success()) {
            source.m_81352_(Component.m_237113_("FF warning failed: " + result.message()));
            return 0;
        }

        source.m_288197_(
            () -> Component.m_237113_("FF warning started for " + result.eventId() + " (" + result.durationTicks() + " ticks)."),
            true
        );
        return 1;
    }

    /**
     * Same flow as executeWarning but with the explicit duration, which the argument type has
     * already limited to 20–24000 ticks.
     */
    private static int executeWarningWithDuration(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String eventId = StringArgumentType.getString(context, "eventId");
        int durationTicks = IntegerArgumentType.getInteger(context, "durationTicks");
        ServerLevel level = source.m_81372_();
        ForgeAnomalyRuntime.WarningResult result = ForgeAnomalyRuntime.triggerWarning(level, eventId, durationTicks);
        if (!result.success()) {
            source.m_81352_(Component.m_237113_("FF warning failed: " + result.message()));
            return 0;
        }

        source.m_288197_(
            () -> Component.m_237113_("FF warning started for " + result.eventId() + " (" + result.durationTicks() + " ticks)."),
            true
        );
        return 1;
    }

    /**
     * Offers every id from eventIds() for both trigger and warning, adding all of them regardless
     * of what has been typed so far.
     */
    private static CompletableFuture<Suggestions> suggestEventIds(
        CommandContext<CommandSourceStack> context,
        SuggestionsBuilder builder
    ) {
        for (String eventId : ForgeAnomalyRuntime.eventIds()) {
            builder.suggest(eventId);
        }
        return builder.buildFuture();
    }
}
