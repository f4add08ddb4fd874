// Stand-in for Minecraft 1.21 (Mojang names): an entity in a level: id, position, facing, motion and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid;
    private final Set<String> tags = new HashSet<>();
    private final RandomSource random;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    /** Set when the motion changed and must be sent to the client. */
    public boolean hurtMarked;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        // Vanilla gives each entity an unseeded generator; here the seed comes from the UUID, so
        // two entities with the same UUID draw the same numbers.
        this.random = RandomSource.create(uuid.getLeastSignificantBits());
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = getX() - px;
        double dy = getY() - py;
        double dz = getZ() - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void push(double dx, double dy, double dz) {
        // Vanilla push also marks the entity as having an impulse; here only the motion changes.
        this.deltaMovement = deltaMovement.add(dx, dy, dz);
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean isAlive() {
        // Vanilla answers whether the entity has not been removed, but this stub answers true
        // always.
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    // Forge 1.20.1 (SRG names)
    /** Minecraft 1.20.1's hurtMarked, which Forge code sets. */
    public boolean f_19864_;

    public Level m_9236_() {
        return level();
    }

    public UUID m_20148_() {
        return getUUID();
    }

    public double m_20185_() {
        return getX();
    }

    public double m_20186_() {
        return getY();
    }

    public double m_20189_() {
        return getZ();
    }

    public float m_146908_() {
        return getYRot();
    }

    public BlockPos m_20183_() {
        return blockPosition();
    }

    public double m_20275_(double px, double py, double pz) {
        return distanceToSqr(px, py, pz);
    }

    public RandomSource m_217043_() {
        return getRandom();
    }

    public void m_5997_(double dx, double dy, double dz) {
        push(dx, dy, dz);
    }

    public Set<String> m_19880_() {
        return getTags();
    }

    public boolean m_20049_(String tag) {
        return addTag(tag);
    }

    public boolean m_6084_() {
        return isAlive();
    }

    public boolean m_5833_() {
        return isSpectator();
    }
}
