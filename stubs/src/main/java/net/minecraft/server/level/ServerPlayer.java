// Stand-in for Minecraft 1.21 (Mojang names): a player on the server, with the packets sent to its client.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** Payloads sent to this player's connection, as they arrived after decoding. */
    public final List<Object> packets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** Writes what the player keeps between sessions: its tags. */
    public void addAdditionalSaveData(CompoundTag tag) {
        // The game saves Tags as a list of strings, not a compound.
        CompoundTag tags = new CompoundTag();
        getTags().forEach(name -> tags.putBoolean(name, true));
        tag.put("Tags", tags);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        tag.getCompound("Tags").getAllKeys().forEach(this::addTag);
    }

    // Forge 1.20.1 (SRG names)
    public ServerLevel m_284548_() {
        return serverLevel();
    }
}
