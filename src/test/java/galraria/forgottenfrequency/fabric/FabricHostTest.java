package galraria.forgottenfrequency.fabric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import galraria.forgottenfrequency.fabric.config.FabricConfig;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import standin.FabricHost;
import standin.Game;
import standin.Output;

/**
 * Runs the mod in the Fabric stand-in host, in a fresh run folder per test.
 */
abstract class FabricHostTest {
    @TempDir
    Path runDir;
    FabricHost host;

    FabricHost start(boolean trinkets) {
        host = new FabricHost(new Game.Options().runDir(runDir), trinkets);
        host.start();
        // The mod reads its settings once per game, and the game here is loaded once per test run:
        // each test's own run folder is read as that game's start would read it.
        FabricConfig.loadAndApply();
        return host;
    }

    FabricHost start() {
        return start(false);
    }

    /** Stops the running host and starts a new one on the same run folder. */
    FabricHost restart() {
        host.stop();
        return start();
    }

    void config(String side, String properties) throws IOException {
        Files.createDirectories(runDir.resolve("config"));
        Files.writeString(runDir.resolve("config").resolve("forgottenfrequency-" + side + ".properties"), properties);
    }

    class_3218 world() {
        return host.world();
    }

    class_3222 player() {
        return host.serverPlayer();
    }

    int run(String command) {
        return host.runCommand(command);
    }

    /** The last line that came back, such as a command's feedback. */
    String lastLine() {
        List<String> lines = Output.lines();
        return lines.get(lines.size() - 1);
    }

    static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }

    @AfterEach
    void stopHost() {
        if (host != null) {
            host.stop();
        }
    }
}
