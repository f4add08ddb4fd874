// Stand-in for Minecraft 1.21 (Mojang names): the integrated server: an overworld and a nether, players, commands, loot tables and saving.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

import standin.Output;

public class MinecraftServer implements CommandSource {
    /** The vanilla loot tables the server loads: chest tables and one entity table. */
    public static final List<String> VANILLA_LOOT_TABLES = List.of(
            "minecraft:chests/simple_dungeon",
            "minecraft:chests/abandoned_mineshaft",
            "minecraft:chests/stronghold_crossing",
            "minecraft:chests/desert_pyramid",
            "minecraft:chests/woodland_mansion",
            "minecraft:chests/ancient_city",
            "minecraft:chests/village/village_weaponsmith",
            "minecraft:entities/zombie");

    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };
    private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        // Each level gets its own fixed seed; in the game every dimension shares the world seed.
        // There is no End here.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, worldFolder.resolve("data"), 42L));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, worldFolder.resolve("DIM-1").resolve("data"), 43L));
        // The level data: game time goes on from where the last session stopped.
        readIfPresent(levelDataFile()).ifPresent(levelData -> levels.values().forEach(level -> level.setGameTime(levelData.getLong("Time"))));
    }

    public Path getWorldPath() {
        return worldFolder;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public List<ServerPlayer> getPlayers() {
        List<ServerPlayer> players = new ArrayList<>();
        levels.values().forEach(level -> players.addAll(level.players()));
        return players;
    }

    public Commands getCommands() {
        return commands;
    }

    public Map<ResourceLocation, LootTable> getLootTables() {
        return lootTables;
    }

    /** The console: permission 4, in the overworld at its spawn. */
    public CommandSourceStack createCommandSourceStack() {
        // A fixed position; the game uses the lower corner of the overworld's shared spawn
        // position.
        return new CommandSourceStack(this, new Vec3(0.5D, 64.0D, 0.5D), overworld(), 4, "Server", null, this);
    }

    @Override
    public void sendSystemMessage(Component message) {
        Output.line(message.getString());
    }

    public void setDifficulty(Difficulty difficulty) {
        levels.values().forEach(level -> level.setDifficulty(difficulty));
    }

    /** Puts a player into the overworld at spawn, with what it kept from its last session. */
    public ServerPlayer placeNewPlayer(String name) {
        ServerLevel level = overworld();
        ServerPlayer player = new ServerPlayer(this, level, name);
        player.setPos(0.5D, 64.0D, 0.5D);
        readIfPresent(playerFile(player)).ifPresent(player::readAdditionalSaveData);
        level.players().add(player);
        Output.line(name + " joined the game");
        return player;
    }

    /** Moves a player into another level of this server. */
    public void changeDimension(ServerPlayer player, ServerLevel destination) {
        ((ServerLevel) player.level()).players().remove(player);
        player.setLevel(destination);
        destination.players().add(player);
    }

    /** One server tick: each level ticks, then the given listener hears of it. */
    public void tickServer(Consumer<ServerLevel> afterLevelTick) {
        for (ServerLevel level : levels.values()) {
            level.tick();
            afterLevelTick.accept(level);
        }
    }

    /** Runs a task on the server thread, which is the caller's thread here (Fabric networking hands work to it). */
    public void execute(Runnable task) {
        task.run();
    }

    /** Saves the players, the level data (game time) and every level's saved data into the world folder. */
    public void stopServer() {
        try {
            for (ServerPlayer player : getPlayers()) {
                CompoundTag tag = new CompoundTag();
                player.addAdditionalSaveData(tag);
                NbtIo.writeCompressed(tag, playerFile(player));
            }
            CompoundTag levelData = new CompoundTag();
            levelData.putLong("Time", overworld().getGameTime());
            NbtIo.writeCompressed(levelData, levelDataFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        levels.values().forEach(level -> level.getDataStorage().save());
    }

    /** A saved compound, when its file exists. */
    private static Optional<CompoundTag> readIfPresent(Path file) {
        if (!Files.exists(file)) {
            return Optional.empty();
        }
        try {
            return Optional.of(NbtIo.readCompressed(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path levelDataFile() {
        return worldFolder.resolve("level.dat");
    }

    private Path playerFile(ServerPlayer player) {
        return worldFolder.resolve("playerdata").resolve(player.getUUID() + ".dat");
    }
}
