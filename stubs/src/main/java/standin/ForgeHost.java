// Stand-in host (not part of any product): loads the mod as Forge does and runs it in the stand-in game.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.plugins.PluginManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The Forge part of single player on a client: the mod named in META-INF/mods.toml is constructed
 * while its loading context (mod bus, configs) is active, the @Mod.EventBusSubscriber classes of its
 * tree are registered on their bus, and the registry, config, loot, command, login, logout, tick,
 * render and unload events are posted.
 */
public final class ForgeHost extends Game {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static ModLoadingContext context;

    public ForgeHost(Options options) {
        super(options);
    }

    public static void main(String[] args) {
        new ForgeHost(Options.fromArgs(args)).runMain();
    }

    /** The loaded mod's context, with its mod bus and configs. */
    public static ModLoadingContext modContext() {
        return context;
    }

    @Override
    protected void loadMod() {
        if (context != null) {
            return;
        }
        String modId = readModId(MODS_TOML);
        List<Class<?>> jar = modClasses(MODS_TOML);
        Class<?> modClass = jar.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        // The jar carries every loader's tree; a Forge build holds only the shared code and this one.
        List<Class<?>> classes = treeOf(modClass, jar);
        IEventBus modBus = new EventBus();
        context = new ModLoadingContext(modId, modBus);
        ModLoadingContext.setActive(context);
        construct(modClass);
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId))
                    && List.of(annotation.value()).contains(FMLEnvironment.dist)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        ModLoadingContext.setActive(null);
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        PluginManager.instance().loadAll(classes.stream().filter(type -> type.isAnnotationPresent(ForgeVoicechatPlugin.class)).toList());
        Output.line("Loaded mod " + modId);
    }

    private static void construct(Class<?> modClass) {
        try {
            modClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void serverStarting(MinecraftServer server) {
        Set<String> mods = new HashSet<>(Set.of("minecraft", "forge", "voicechat", context.getModId()));
        if (options.curios()) {
            mods.add("curios");
        }
        ModList.get().setLoaded(mods);
        loadConfigs(false);
        loadLootTables(server, (id, table) -> MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table)));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Reads each registered config from config/ in the run folder again and posts Reloading. */
    public void reloadConfigs() {
        loadConfigs(true);
    }

    /** Each spec takes the values of its file, when there is one, then the mod hears of it. */
    private void loadConfigs(boolean reload) {
        for (ModConfig config : context.getConfigs()) {
            // Every config is read from config/ in the run folder, while Forge keeps server
            // configs in the world's serverconfig folder.
            Path file = options.runDir().resolve("config").resolve(config.getFileName());
            CommentedConfig data = CommentedConfig.inMemory();
            // A missing file leaves an empty in-memory config and is not created, whereas Forge
            // writes a file filled with defaults.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    data = new TomlParser().parse(reader);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            config.getSpec().acceptConfig(data);
            context.getModEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    @Override
    protected void playerLoggedIn(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Override
    protected void playerLoggedOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    @Override
    protected void levelTicked(ServerLevel level) {
        // START and END are posted back to back with nothing run between them, unlike Forge, where
        // the level's tick runs between the two phases.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
    }

    @Override
    protected void levelUnloaded(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    @Override
    protected void clientTicked() {
        // As with level ticks, nothing runs between the two phases here, while in Forge the
        // client's tick runs between START and END.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Override
    protected void guiRendered(GuiGraphics graphics) {
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    }
}
