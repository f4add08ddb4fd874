package galraria.forgottenfrequency.host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

import standin.Game;
import standin.Output;

/**
 * Runs the mod in a loader's stand-in host, in a fresh run folder per test.
 */
public abstract class HostTest<H extends Game> {
    private final Loader<H> loader;
    /**
     * JUnit gives each test a new folder; restart() reuses it, so config files and whatever the
     * host saves there carry over within one test.
     */
    @TempDir
    protected Path runDir;
    protected H host;

    protected HostTest(Loader<H> loader) {
        this.loader = loader;
    }

    /** Starts the host, with the loader's accessory mod (Curios, Trinkets) installed or not. */
    protected H start(boolean accessories) {
        // The host is built from these options, started, and only then given the loader's
        // afterStart hook.
        host = loader.newHost().apply(new Game.Options().runDir(runDir), accessories);
        host.start();
        loader.afterStart().accept(host);
        return host;
    }

    protected H start() {
        return start(false);
    }

    /** Stops the running host and starts a new one on the same run folder. */
    protected H restart() {
        // The new host always starts without the accessory mod, even if the first one had it.
        host.stop();
        return start();
    }

    protected void config(String side, String text) throws IOException {
        Files.createDirectories(runDir.resolve("config"));
        // Writes e.g. forgottenfrequency-server.toml for NeoForge. Write before start(), or call
        // reloadConfigs() after, so the mod reads it.
        Files.writeString(runDir.resolve("config").resolve("forgottenfrequency-" + side + "." + loader.configFormat()), text);
    }

    protected void reloadConfigs() {
        loader.reloadConfigs().accept(host);
    }

    protected ServerLevel level() {
        return host.level();
    }

    protected ServerPlayer player() {
        return host.player();
    }

    /** A new radio of the loader's own. */
    protected ItemStack radio() {
        return loader.radio().get();
    }

    /** The loader's ward effect. */
    protected Holder<MobEffect> ward() {
        return loader.ward().get();
    }

    protected int run(String command) {
        return host.runCommand(command);
    }

    /** The last line that came back, such as a command's feedback. */
    protected String lastLine() {
        List<String> lines = Output.lines();
        // Throws IndexOutOfBoundsException if no line has come back yet.
        return lines.get(lines.size() - 1);
    }

    /**
     * The messages that reached the player's connection, as decoded there, named without the
     * loader's Payload or Msg suffix: {@code StartRadioWarning[durationTicks=40, intensity=0.25]}.
     */
    protected static List<String> sent(ServerPlayer player) {
        // The reluctant \w+? lets the suffix group match: "StartRadioWarningPayload[..." becomes
        // "StartRadioWarning[...". A name without either suffix is left as it is.
        return player.packets.stream().map(packet -> packet.toString().replaceFirst("^(\\w+?)(Payload|Msg)\\[", "$1[")).toList();
    }

    @AfterEach
    void stopHost() {
        // Null when the test ended before start() was called.
        if (host != null) {
            host.stop();
        }
    }
}
