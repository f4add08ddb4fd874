// Stand-in for Brigadier (Mojang's command library), which no registry here serves.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** Returns the registered node, here the builder itself. */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /**
     * Runs the matched node's command directly; this stub has no redirects or forks, while
     * Brigadier follows them during execution.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = parse(root, new StringReader(input), source, arguments, true);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last word of the input, from the nodes the words before it lead to. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier takes ParseResults here; this stub takes the raw string and suggests only for
        // the text after the last space.
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        try {
            ArgumentBuilder<S, ?> node = parse(root, new StringReader(input.substring(0, start)), source, arguments, false);
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child.getRequirement().test(source)) {
                    child.listSuggestions(new CommandContext<>(source, arguments), builder);
                }
            }
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
        return builder.buildFuture();
    }

    /** Tries the children the source may use, in order; returns the node where the input ends. */
    private ArgumentBuilder<S, ?> parse(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> arguments,
            boolean complete) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (complete && node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
            }
            return node;
        }
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        // This stub takes the first child that parses with a valid remainder, while Brigadier
        // parses every relevant child and sorts the results to choose one.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            Map<String, Object> parsed = new HashMap<>(arguments);
            try {
                if (child.getRequirement().test(source) && child.parse(reader, parsed)) {
                    if (reader.canRead() && reader.read() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                                reader.getString(), reader.getCursor() - 1);
                    }
                    ArgumentBuilder<S, ?> last = parse(child, reader, source, parsed, complete);
                    arguments.putAll(parsed);
                    return last;
                }
            } catch (CommandSyntaxException e) {
                error = error == null || e.getCursor() > error.getCursor() ? e : error;
            }
            reader.setCursor(start);
        }
        if (error != null) {
            throw error;
        }
        throw new CommandSyntaxException(start == 0 ? "Unknown or incomplete command" : "Incorrect argument for command",
                reader.getString(), start);
    }
}
