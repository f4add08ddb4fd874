// Stand-in for Minecraft 1.21 (Mojang names): the vanilla sound events the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent WOODEN_DOOR_OPEN = create("block.wooden_door.open");
    public static final SoundEvent WOODEN_DOOR_CLOSE = create("block.wooden_door.close");
    public static final SoundEvent WOODEN_TRAPDOOR_OPEN = create("block.wooden_trapdoor.open");
    public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = create("block.wooden_trapdoor.close");
    public static final SoundEvent FENCE_GATE_OPEN = create("block.fence_gate.open");
    public static final SoundEvent FENCE_GATE_CLOSE = create("block.fence_gate.close");
    public static final SoundEvent CHEST_OPEN = create("block.chest.open");
    public static final SoundEvent CHEST_CLOSE = create("block.chest.close");
    public static final SoundEvent BELL_BLOCK = create("block.bell.use");
    public static final SoundEvent MUSIC_GAME = create("music.game");

    private SoundEvents() {
    }

    /**
     * Vanilla also registers each event in the sound event registry, but this stub only builds the
     * event and registers nothing.
     */
    private static SoundEvent create(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }

    // Forge 1.20.1 (SRG names)
    public static final SoundEvent f_12629_ = WOODEN_TRAPDOOR_OPEN;
    public static final SoundEvent f_12628_ = WOODEN_TRAPDOOR_CLOSE;
    public static final SoundEvent f_11873_ = FENCE_GATE_OPEN;
    public static final SoundEvent f_11872_ = FENCE_GATE_CLOSE;
    public static final SoundEvent f_11749_ = CHEST_OPEN;
    public static final SoundEvent f_11747_ = CHEST_CLOSE;
    public static final SoundEvent f_11699_ = BELL_BLOCK;
}
