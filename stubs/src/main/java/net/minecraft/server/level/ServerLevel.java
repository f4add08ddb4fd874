// Stand-in for Minecraft 1.21 (Mojang names): a server level with its players, saved data and sent particles.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import standin.Output;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;
    /** Particle bursts sent to clients, in order. */
    public final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder, long seed) {
        super(dimension, false, seed);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder, server.registryAccess());
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** One game tick: time moves on and the players' effects count down. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (ServerPlayer player : players) {
            player.tickEffects();
        }
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // Only thundering is kept; Minecraft also stores the clear time, weather time and rain.
        this.thundering = thundering;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist,
            double zDist, double speed) {
        SentParticles sent = new SentParticles(type, x, y, z, count);
        particles.add(sent);
        Output.line("[particles] " + sent);
        // Counts every player in the level, while Minecraft counts only players in range; spread
        // and speed are dropped.
        return players.size();
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }

    // Forge 1.20.1 (SRG names)
    public List<ServerPlayer> m_6907_() {
        return players();
    }

    public DimensionDataStorage m_8895_() {
        return getDataStorage();
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist,
            double zDist, double speed) {
        return sendParticles(type, x, y, z, count, xDist, yDist, zDist, speed);
    }
}
