// Stand-in for Minecraft 1.21 (Mojang names): the damage sources of a level.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic");

    public DamageSource magic() {
        return magic;
    }

    // Forge 1.20.1 (SRG names)
    public DamageSource m_269425_() {
        return magic();
    }
}
