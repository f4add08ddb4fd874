/*
 * Registers the mod's thirteen sound events under the forgottenfrequency namespace. Each public
 * holder is built through the private register(String) helper, which uses the same id as both the
 * registry name and the sound's resource path. The public register(IEventBus) method attaches the
 * deferred register so that the events are created when the sound registry fires.
 */
package galraria.forgottenfrequency.neoforge.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound registration for NeoForge.
 */
public final class NeoForgeSounds {
    /**
     * This field must stay declared above the holders, because their static initialisers call the
     * helper, which reads SOUND_EVENTS; placed later, it would still be null at that point.
     */
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(
            Registries.SOUND_EVENT,
            "forgottenfrequency");

    /**
     * Each id here must match an entry under the same name in the mod's sounds definitions for the
     * sound to play.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> RADIO_STATIC = register("radio_static");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISPERS = register("whispers");
    public static final DeferredHolder<SoundEvent, SoundEvent> STICK_CRACK = register("stick_crack");
    public static final DeferredHolder<SoundEvent, SoundEvent> RUNNING_BEHIND = register("running_behind");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMULET_TRIGGER = register("amulet_trigger");
    public static final DeferredHolder<SoundEvent, SoundEvent> WARD_ABSORB = register("ward_absorb");
    public static final DeferredHolder<SoundEvent, SoundEvent> INCENSE_ACTIVATE = register("incense_activate");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOST_BROADCAST = register("lost_broadcast");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLAME_FALTER = register("flame_falter");
    public static final DeferredHolder<SoundEvent, SoundEvent> COLD_BREATH = register("cold_breath");
    public static final DeferredHolder<SoundEvent, SoundEvent> RADIO_NUMBERS = register("radio_numbers");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_CUT_STINGER = register("music_cut_stinger");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCREEN_STATIC = register("screen_static");

    private NeoForgeSounds() {
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    /**
     * For example, "whispers" becomes forgottenfrequency:whispers and is registered as a
     * variable-range event, so its audible distance follows the volume it is played at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String id) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath("forgottenfrequency", id);
        return SOUND_EVENTS.register(id, () -> SoundEvent.createVariableRangeEvent(location));
    }
}
