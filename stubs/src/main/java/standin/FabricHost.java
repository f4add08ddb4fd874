// Stand-in host (not part of any product): loads the mod as Fabric Loader does and runs it in the stand-in game.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;

import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.plugins.PluginManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;

/**
 * The Fabric part of single player on a client: fabric.mod.json names the mod's main, client and
 * voicechat entrypoints, which are called once; then the Fabric API callbacks are fired: command
 * registration and loot table modification on each server start, the world tick and the client
 * tick on each tick, and a player's disconnection and each world's unloading when the server stops.
 */
public final class FabricHost extends Game {
    private static final String MOD_JSON = "fabric.mod.json";
    private static final ResourceKey<?> LOOT_TABLES = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("loot_table"));
    private static String modId;

    private final boolean trinkets;
    private CommandDispatcher<class_2168> dispatcher;

    public FabricHost(Options options, boolean trinkets) {
        super(options);
        this.trinkets = trinkets;
    }

    /** As the other hosts, and --trinkets to start with Trinkets installed. */
    public static void main(String[] args) {
        List<String> rest = new ArrayList<>(List.of(args));
        boolean trinkets = rest.remove("--trinkets");
        new FabricHost(Options.fromArgs(rest.toArray(String[]::new)), trinkets).runMain();
    }

    @Override
    protected void loadMod() {
        Set<String> mods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api", "voicechat"));
        if (trinkets) {
            mods.add("trinkets");
        }
        JsonObject mod = readModJson();
        mods.add(mod.get("id").getAsString());
        FabricLoader.setInstance(new FabricLoader(options.runDir(), mods));
        if (modId != null) {
            return;
        }
        modId = mod.get("id").getAsString();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object main : entrypoints(entrypoints, "main")) {
            ((ModInitializer) main).onInitialize();
        }
        for (Object client : entrypoints(entrypoints, "client")) {
            ((ClientModInitializer) client).onInitializeClient();
        }
        for (Object plugin : entrypoints(entrypoints, "voicechat")) {
            PluginManager.instance().load((VoicechatPlugin) plugin);
        }
        Output.line("Loaded mod " + modId);
    }

    private static JsonObject readModJson() {
        try (InputStream in = FabricHost.class.getClassLoader().getResourceAsStream(MOD_JSON)) {
            if (in == null) {
                throw new IllegalStateException("No mod found: " + MOD_JSON + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One instance of each class named under the key, made with its no-argument constructor. */
    private static List<Object> entrypoints(JsonObject entrypoints, String key) {
        List<Object> instances = new ArrayList<>();
        if (entrypoints.has(key)) {
            // Only plain class names work here; Fabric Loader also takes objects with an adapter
            // and "::" member references.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name.getAsString(), e);
                }
            }
        }
        return instances;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void serverStarting(MinecraftServer server) {
        for (ResourceLocation id : class_7923.field_44687.keySet()) {
            class_7923.field_44687.get(id).twin.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        }
        // Every table is reported as VANILLA; Fabric API also tells mod, data pack and replaced
        // tables apart.
        loadLootTables(server, (id, table) -> LootTableEvents.MODIFY.invoker().modifyLootTable(
                new class_5321<class_52>(ResourceKey.create((ResourceKey) LOOT_TABLES, id)), new class_52.class_53(table),
                LootTableSource.VANILLA, class_7225.class_7874.of(server.registryAccess())));
        dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.field_25421);
    }

    /** Runs the command with the Fabric command tree, the source seen as its intermediary twin. */
    @Override
    public int runCommand(CommandSourceStack source, String command) {
        Output.line("> " + command);
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new class_2168(source));
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }

    /** The completions the command tree offers for the console at the end of the input. */
    public CompletableFuture<Suggestions> suggest(String input) {
        return dispatcher.getCompletionSuggestions(input, new class_2168(server().createCommandSourceStack()));
    }

    /**
     * JOIN is never fired here, unlike Fabric API, which fires it when a player joins.
     */
    @Override
    protected void playerLoggedIn(ServerPlayer player) {
    }

    @Override
    protected void playerLoggedOut(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(class_3222.of(player)), server());
    }

    @Override
    protected void levelTicked(ServerLevel level) {
        // Only END_WORLD_TICK fires; Fabric API also fires START_WORLD_TICK and the server tick
        // events.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(class_3218.of(level));
    }

    @Override
    protected void levelUnloaded(ServerLevel level) {
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server(), class_3218.of(level));
    }

    @Override
    protected void clientTicked() {
        // START_CLIENT_TICK never fires here, unlike Fabric API.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    @Override
    protected void guiRendered(GuiGraphics graphics) {
    }

    /** Stops the game; the intermediary twins of its levels and entities go with them. */
    @Override
    public void stop() {
        super.stop();
        class_1937.forgetAll();
        class_1309.forgetAll();
    }

    /** The overworld, as the mod's Fabric code sees it. */
    public class_3218 world() {
        return class_3218.of(level());
    }

    /** The local player's server copy, as the mod's Fabric code sees it. */
    public class_3222 serverPlayer() {
        return class_3222.of(player());
    }

    public class_310 client() {
        return class_310.method_1551();
    }

    /** The item group registered under the id, as built on the last start. */
    public class_1761 itemGroup(String id) {
        return class_7923.field_44687.get(ResourceLocation.parse(id));
    }
}
