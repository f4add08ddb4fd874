// Stand-in for Minecraft 1.21 (Mojang names): a level: blocks (air elsewhere), block light, time, weather, difficulty, sounds and block events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import standin.Output;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, Integer> blockLight;
    private final DamageSources damageSources = new DamageSources();
    /** Sounds played in this level, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    /** Block events (bell swings, chest lids), in order. */
    public final List<BlockEvent> blockEvents = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    protected boolean thundering;
    protected Difficulty difficulty = Difficulty.NORMAL;

    private Level(ResourceKey<Level> dimension, boolean isClientSide, long seed, Map<BlockPos, BlockState> blocks,
            Map<BlockPos, Integer> blockLight) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
        this.f_46443_ = isClientSide;
        this.f_46441_ = random;
        this.blocks = blocks;
        this.blockLight = blockLight;
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, long seed) {
        this(dimension, isClientSide, seed, new HashMap<>(), new HashMap<>());
    }

    /** A view of the same blocks and light as the given level, as the client has of the server's. */
    protected Level(Level source, boolean isClientSide) {
        this(source.dimension, isClientSide, source.gameTime, source.blocks, source.blockLight);
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        // Any unset position reads as air; vanilla reads chunk data and gives void air outside the
        // build height.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored and this always returns true; vanilla returns false outside the build
     * height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.is(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** Block light only; sky light is taken as full. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Block light is only what setBlockLight stored, where vanilla asks the light engine.
        return layer == LightLayer.BLOCK ? blockLight.getOrDefault(pos, 0) : 15;
    }

    public void setBlockLight(BlockPos pos, int light) {
        blockLight.put(pos, light);
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Night runs from 13000 to 23000 in each 24000-tick day. */
    public boolean isNight() {
        // Vanilla bases night on sky darkening, which rain and thunder raise, and never has night
        // in fixed-time dimensions.
        long timeOfDay = Math.floorMod(dayTime, 24000L);
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    public boolean isThundering() {
        return thundering;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public abstract List<? extends Player> players();

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound reaches no player and the except argument is unused; vanilla sends it to
        // nearby players other than except.
        PlayedSound played = new PlayedSound(sound, source, x, y, z, volume, pitch);
        sounds.add(played);
        Output.line((isClientSide ? "[client sound] " : "[sound] ") + played);
    }

    public void blockEvent(BlockPos pos, Block block, int type, int data) {
        // Vanilla queues the event for the block to handle; here it is only recorded.
        BlockEvent event = new BlockEvent(pos, block, type, data);
        blockEvents.add(event);
        Output.line("[block event] " + event);
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
        @Override
        public String toString() {
            return String.format("%s %s at %.2f %.2f %.2f volume %.2f pitch %.2f", sound, source, x, y, z, volume, pitch);
        }
    }

    public record BlockEvent(BlockPos pos, Block block, int type, int data) {
    }

    // Forge 1.20.1 (SRG names)
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;
    public final boolean f_46443_;
    public final RandomSource f_46441_;

    public ResourceKey<Level> m_46472_() {
        return dimension();
    }

    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags);
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        return getBrightness(layer, pos);
    }

    public long m_46467_() {
        return getGameTime();
    }

    public boolean m_46462_() {
        return isNight();
    }

    public boolean m_46470_() {
        return isThundering();
    }

    public Difficulty m_46791_() {
        return getDifficulty();
    }

    public DamageSources m_269111_() {
        return damageSources();
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound, source, volume, pitch);
    }

    public void m_7696_(BlockPos pos, Block block, int type, int data) {
        blockEvent(pos, block, type, data);
    }
}
