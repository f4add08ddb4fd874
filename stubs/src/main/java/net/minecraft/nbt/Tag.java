// Stand-in for Minecraft 1.20.1 (SRG names, used by Forge): an NBT value that knows its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
