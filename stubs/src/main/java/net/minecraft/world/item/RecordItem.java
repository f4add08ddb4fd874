// Stand-in for Minecraft 1.20.1 with Forge (SRG names): a music disc item and the record it plays.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    /** Forge's form: the sound is looked up when needed, after its registry is filled. */
    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.analogOutput = comparatorValue;
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() {
        return soundSupplier.get();
    }

    public int m_43049_() {
        return analogOutput;
    }

    public int getLengthInTicks() {
        return lengthInTicks;
    }
}
