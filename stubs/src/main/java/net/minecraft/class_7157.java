// Stand-in for Minecraft 1.21 (intermediary names): class_7157, CommandRegistryAccess (Mojang CommandBuildContext).
package net.minecraft;

public interface class_7157 {
}
