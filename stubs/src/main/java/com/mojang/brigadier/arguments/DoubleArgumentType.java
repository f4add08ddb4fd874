// Stand-in for Brigadier (Mojang's command library), which no registry here serves.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Brigadier's class also has doubleArg() and doubleArg(min), and getMinimum() and getMaximum()
 * where this record has minimum() and maximum().
 */
public record DoubleArgumentType(double minimum, double maximum) implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double result = reader.readDouble();
        if (result < minimum || result > maximum) {
            reader.setCursor(start);
            String bound = result < minimum ? "less than " + minimum : "more than " + maximum;
            throw new CommandSyntaxException("Double must not be " + bound + ", found " + result, reader.getString(), start);
        }
        return result;
    }
}
