// Stand-in host support (not part of any product): the loader-independent game a host runs the mod in.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import de.maxhenkel.voicechat.plugins.PluginManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Single player: an integrated server with an overworld and a nether, one local player logged in,
 * and the client. A loader's host loads the mod and turns the game's moments into its events.
 */
public abstract class Game {
    /** Packages of the stand-ins, which are not the mod's classes. */
    private static final List<String> STAND_IN_PACKAGES = List.of("net/minecraft/", "net/neoforged/", "net/minecraftforge/",
            "net/fabricmc/", "com/mojang/", "de/maxhenkel/", "top/theillusivec4/", "dev/emi/", "standin/");

    static {
        // The event bus logs through log4j-api; without an implementation it complains on start.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    protected final Options options;
    private MinecraftServer server;
    private Minecraft minecraft;
    private ServerPlayer player;
    private GuiGraphics lastFrame = new GuiGraphics();

    protected Game(Options options) {
        this.options = options;
    }

    /** Loads the mod once per process; later starts reuse it, as a game keeps its mods between worlds. */
    protected abstract void loadMod();

    /** The server exists with its levels; configs, loot tables and commands are loaded now. */
    protected abstract void serverStarting(MinecraftServer server);

    protected abstract void playerLoggedIn(ServerPlayer player);

    protected abstract void playerLoggedOut(ServerPlayer player);

    protected abstract void levelTicked(ServerLevel level);

    /** The server has saved and is closing the level. */
    protected abstract void levelUnloaded(ServerLevel level);

    protected abstract void clientTicked();

    protected abstract void guiRendered(GuiGraphics graphics);

    /** Loads the mod, starts the server in the run folder's world and logs the local player in. */
    public Game start() {
        Output.reset(options.echo);
        loadMod();
        server = new MinecraftServer(options.runDir.resolve("world"));
        serverStarting(server);
        player = server.placeNewPlayer("Dev");
        minecraft = new Minecraft(server);
        minecraft.joinWorld(player);
        playerLoggedIn(player);
        PluginManager.instance().connectClient();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().map(BuiltInRegistries.CREATIVE_MODE_TAB::get).toList()) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        }
        return this;
    }

    /**
     * Another player joins (a client of its own, not this one): it is placed in the overworld, set
     * up by the given action, and logged in as the local player was.
     */
    public ServerPlayer joinPlayer(String name, Consumer<ServerPlayer> beforeLogin) {
        ServerPlayer other = server.placeNewPlayer(name);
        beforeLogin.accept(other);
        playerLoggedIn(other);
        return other;
    }

    /** Runs a command as the console (permission 4, overworld) and answers its result. */
    public int runCommand(String command) {
        return runCommand(server.createCommandSourceStack(), command);
    }

    public int runCommand(CommandSourceStack source, String command) {
        Output.line("> " + command);
        return server.getCommands().performPrefixedCommand(source, command);
    }

    /** Each tick: every server level ticks, then the client ticks and renders one GUI frame. */
    public void tick(int ticks) {
        // Each step is exactly one server tick, one client tick and one GUI frame. The real game
        // ticks at 20 per second and renders frames apart from its ticks.
        for (int i = 0; i < ticks; i++) {
            server.tickServer(this::levelTicked);
            clientTicked();
            GuiGraphics graphics = new GuiGraphics();
            guiRendered(graphics);
            lastFrame = graphics;
        }
    }

    /** Logs the players out and stops the server, saving its state into the world folder and unloading its levels. */
    public void stop() {
        server.getPlayers().forEach(this::playerLoggedOut);
        server.stopServer();
        server.getAllLevels().forEach(this::levelUnloaded);
        Output.line("Stopped the server; saved " + options.runDir.resolve("world"));
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public ServerPlayer player() {
        return player;
    }

    public Minecraft minecraft() {
        return minecraft;
    }

    public GuiGraphics lastFrame() {
        return lastFrame;
    }

    /** The main of a host: start, run each command, tick, report the last frame, stop. */
    protected void runMain() {
        start();
        for (String command : options.commands) {
            runCommand(command);
        }
        tick(options.ticks);
        System.out.println("Ran " + options.ticks + " ticks; game time " + level().getGameTime() + "; last GUI frame filled "
                + lastFrame.fills.size() + " rectangles");
        stop();
    }

    /**
     * The mod's classes: those beside the given resource (a folder or a jar) outside the stand-in
     * packages, loaded without running their static initializers.
     */
    protected static List<Class<?>> modClasses(String resource) {
        URL url = Game.class.getClassLoader().getResource(resource);
        if (url == null) {
            throw new IllegalStateException("No mod found: " + resource + " is not on the class path");
        }
        List<Class<?>> classes = new ArrayList<>();
        try {
            if (url.getProtocol().equals("jar")) {
                String jar = url.toString().substring("jar:".length(), url.toString().indexOf("!/"));
                try (FileSystem fs = FileSystems.newFileSystem(Path.of(new java.net.URI(jar)), Map.of())) {
                    collect(fs.getPath("/"), classes);
                }
            } else {
                Path root = Path.of(url.toURI());
                for (int depth = resource.split("/").length; depth > 0; depth--) {
                    root = root.getParent();
                }
                collect(root, classes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    /** The classes in the mod class's package and below: that loader's tree and nothing of the others. */
    protected static List<Class<?>> treeOf(Class<?> modClass, List<Class<?>> classes) {
        String tree = modClass.getPackageName() + ".";
        return classes.stream().filter(type -> type.getName().startsWith(tree)).toList();
    }

    /** The id of the first mod a loader's TOML descriptor lists. */
    protected static String readModId(String tomlResource) {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream(tomlResource)) {
            Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> mods = toml.get("mods");
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each vanilla loot table is loaded: the loader's event may change it, then the server keeps it. */
    protected static void loadLootTables(MinecraftServer server, BiConsumer<ResourceLocation, LootTable> loaded) {
        for (String name : MinecraftServer.VANILLA_LOOT_TABLES) {
            ResourceLocation id = ResourceLocation.parse(name);
            LootTable table = new LootTable();
            loaded.accept(id, table);
            server.getLootTables().put(id, table);
        }
    }

    private static void collect(Path root, List<Class<?>> classes) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.contains("$") || STAND_IN_PACKAGES.stream().anyMatch(name::startsWith) || name.endsWith("module-info.class")) {
                    continue;
                }
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Game.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError unloadable) {
                    // A class of another loader whose stand-ins are not built: not this loader's mod.
                }
            }
        }
    }

    /** What a host is started with: run folder, whether Curios is installed, ticks and commands. */
    public static final class Options {
        private Path runDir = Path.of("run");
        private boolean curios;
        private boolean echo;
        private int ticks;
        private final List<String> commands = new ArrayList<>();

        public Options runDir(Path runDir) {
            this.runDir = runDir;
            return this;
        }

        public Options curios(boolean curios) {
            this.curios = curios;
            return this;
        }

        public Options echo(boolean echo) {
            this.echo = echo;
            return this;
        }

        public Path runDir() {
            return runDir;
        }

        public boolean curios() {
            return curios;
        }

        /** --run DIR, --curios and --ticks N; every other argument is one command. Output is echoed. */
        public static Options fromArgs(String[] args) {
            Options options = new Options().echo(true);
            for (int i = 0; i < args.length; i++) {
                switch (args[i]) {
                    case "--run" -> options.runDir = Path.of(args[++i]);
                    case "--curios" -> options.curios = true;
                    case "--ticks" -> options.ticks = Integer.parseInt(args[++i]);
                    default -> options.commands.add(args[i]);
                }
            }
            return options;
        }
    }
}
