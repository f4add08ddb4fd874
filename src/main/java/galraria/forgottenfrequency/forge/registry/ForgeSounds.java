/*
 * Declares thirteen sound events under the forgottenfrequency namespace in one deferred register,
 * and exposes each one as a RegistryObject that other registries, such as the music disc, use as
 * suppliers. The public register attaches everything to the event bus. The private overload builds
 * each entry.
 */
package galraria.forgottenfrequency.forge.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeSounds {
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "forgottenfrequency");

    /**
     * These initialisers run in declaration order during class initialisation, after SOUND_EVENTS
     * has been created above them. Moving them above that field would make register dereference
     * null.
     */
    public static final RegistryObject<SoundEvent> RADIO_STATIC = register("radio_static");
    public static final RegistryObject<SoundEvent> WHISPERS = register("whispers");
    public static final RegistryObject<SoundEvent> STICK_CRACK = register("stick_crack");
    public static final RegistryObject<SoundEvent> RUNNING_BEHIND = register("running_behind");
    public static final RegistryObject<SoundEvent> AMULET_TRIGGER = register("amulet_trigger");
    public static final RegistryObject<SoundEvent> WARD_ABSORB = register("ward_absorb");
    public static final RegistryObject<SoundEvent> INCENSE_ACTIVATE = register("incense_activate");
    public static final RegistryObject<SoundEvent> LOST_BROADCAST = register("lost_broadcast");
    public static final RegistryObject<SoundEvent> FLAME_FALTER = register("flame_falter");
    public static final RegistryObject<SoundEvent> COLD_BREATH = register("cold_breath");
    public static final RegistryObject<SoundEvent> RADIO_NUMBERS = register("radio_numbers");
    public static final RegistryObject<SoundEvent> MUSIC_CUT_STINGER = register("music_cut_stinger");
    public static final RegistryObject<SoundEvent> SCREEN_STATIC = register("screen_static");

    private ForgeSounds() {
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    /**
     * The registry name and the sound's resource location are the same string. For example,
     * "whispers" becomes forgottenfrequency:whispers. The id is built here, outside the supplier,
     * which the lambda then captures.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = new ResourceLocation("forgottenfrequency", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
