// Stand-in for Minecraft 1.21 (Mojang names): who runs a command: permission, level, position and where feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Entity entity;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName, Entity entity,
            MinecraftServer server) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.entity = entity;
        this.server = server;
    }

    public CommandSourceStack withLevel(ServerLevel newLevel) {
        return new CommandSourceStack(source, position, newLevel, permissionLevel, textName, entity, server);
    }

    public CommandSourceStack withPermission(int newPermission) {
        return new CommandSourceStack(source, position, level, newPermission, textName, entity, server);
    }

    public CommandSourceStack withEntity(Entity newEntity) {
        return new CommandSourceStack(source, position, level, permissionLevel, textName, newEntity, server);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * The source's server level. Typed as Level because the mod tests it with a type pattern
     * ("instanceof ServerLevel level"), which Java 17 rejects on an expression already so typed.
     */
    public Level getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getTextName() {
        return textName;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * The message is always sent and allowLogging is ignored; Minecraft sends it only when the
     * source accepts feedback and the stack is not silent, and allowLogging may also relay it to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        source.sendSystemMessage(message.get());
    }

    /**
     * The message is sent as given; Minecraft colours failures red and drops them for silent
     * stacks.
     */
    public void sendFailure(Component message) {
        source.sendSystemMessage(message);
    }

    // Forge 1.20.1 (SRG names)
    public boolean m_6761_(int level) {
        return hasPermission(level);
    }

    public ServerLevel m_81372_() {
        return (ServerLevel) getLevel();
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        sendSuccess(message, allowLogging);
    }

    public void m_81352_(Component message) {
        sendFailure(message);
    }
}
