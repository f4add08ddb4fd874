// Stand-in for Minecraft 1.21 (intermediary names): class_2186, EntityArgumentType (Mojang EntityArgument), through its Mojang twin.
package net.minecraft;

import java.util.Collection;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;

public final class class_2186 {
    private class_2186() {
    }

    public static ArgumentType<EntitySelector> method_9308() {
        return EntityArgument.players();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        // No match gives an empty collection here, unlike Minecraft's getPlayers, which throws a
        // no-players-found error.
        return context.getArgument(name, EntitySelector.class).findPlayers(context.getSource().twin).stream().map(class_3222::of).toList();
    }
}
