// Stand-in for Minecraft 1.21 (Mojang names): a parsed player selector and the players it finds.
package net.minecraft.commands.arguments.selector;

import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    private final String selector;

    private EntitySelector(String selector) {
        this.selector = selector;
    }

    /** Reads one word up to the next space: a player name or @a, @p, @s. */
    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String token = reader.getString().substring(start, reader.getCursor());
        // @r, which Minecraft accepts for players, is refused here as an unknown selector type.
        if (token.startsWith("@") && !List.of("@a", "@p", "@s").contains(token)) {
            throw new CommandSyntaxException("Unknown selector type '" + token + "'", reader.getString(), start);
        }
        return new EntitySelector(token);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> all = source.getServer().getPlayers();
        Vec3 position = source.getPosition();
        List<ServerPlayer> found = switch (selector) {
            case "@a" -> all;
            case "@s" -> source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
            case "@p" -> all.stream().filter(player -> player.level() == source.getLevel())
                    .min(Comparator.comparingDouble(player -> player.distanceToSqr(position.x(), position.y(), position.z())))
                    .map(List::of).orElse(List.of());
            // Matches names only; Minecraft also accepts a player's UUID here.
            default -> all.stream().filter(player -> player.getScoreboardName().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }
}
