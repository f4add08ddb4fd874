// Stand-in host (not part of any product): loads the mod as NeoForge does and runs it in the stand-in game.
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.plugins.PluginManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The NeoForge part of single player on a client: the mod named in META-INF/neoforge.mods.toml is
 * constructed with its mod bus and container, its @EventBusSubscriber classes are registered, and
 * the registry, payload, config, loot, command, login, logout, tick, render and unload events are
 * posted.
 */
public final class NeoForgeHost extends Game {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModContainer container;

    public NeoForgeHost(Options options) {
        super(options);
    }

    public static void main(String[] args) {
        new NeoForgeHost(Options.fromArgs(args)).runMain();
    }

    /** The loaded mod's container, with its mod bus and configs. */
    public static ModContainer modContainer() {
        return container;
    }

    @Override
    protected void loadMod() {
        if (container != null) {
            return;
        }
        String modId = readModId(MODS_TOML);
        List<Class<?>> jar = modClasses(MODS_TOML);
        Class<?> modClass = jar.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        // The build carries every loader's tree; a NeoForge build holds only the shared code and this one.
        List<Class<?>> classes = treeOf(modClass, jar);
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId, modBus);
        construct(modClass, modBus, container);
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId))
                    && List.of(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        PluginManager.instance().loadAll(classes.stream().filter(type -> type.isAnnotationPresent(ForgeVoicechatPlugin.class)).toList());
        Output.line("Loaded mod " + modId);
    }

    /** Calls the public constructor, giving each parameter the mod bus, the container or the dist. */
    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // Any parameter that is not an IEventBus or a ModContainer gets Dist.CLIENT here, and
            // only the first public constructor is used. NeoForge instead rejects a mod
            // constructor with a parameter type it does not support.
            arguments[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : Dist.CLIENT;
        }
        try {
            constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void serverStarting(MinecraftServer server) {
        Set<String> mods = new HashSet<>(Set.of("minecraft", "neoforge", "voicechat", container.getModId()));
        if (options.curios()) {
            mods.add("curios");
        }
        ModList.get().setLoaded(mods);
        loadConfigs(false);
        loadLootTables(server, (id, table) -> NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, table)));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Reads each registered config from config/ in the run folder again and posts Reloading. */
    public void reloadConfigs() {
        loadConfigs(true);
    }

    private void loadConfigs(boolean reload) {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(options.runDir().resolve("config").resolve(config.getFileName()));
            container.getEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    @Override
    protected void playerLoggedIn(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Override
    protected void playerLoggedOut(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    @Override
    protected void levelTicked(ServerLevel level) {
        // Only LevelTickEvent.Post is posted. NeoForge also posts LevelTickEvent.Pre before each
        // level tick.
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
    }

    @Override
    protected void levelUnloaded(ServerLevel level) {
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    @Override
    protected void clientTicked() {
        // Only ClientTickEvent.Post is posted. NeoForge also posts ClientTickEvent.Pre at the
        // start of each client tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @Override
    protected void guiRendered(GuiGraphics graphics) {
        // Only RenderGuiEvent.Post is posted. NeoForge also posts RenderGuiEvent.Pre before the
        // GUI is drawn.
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    }
}
