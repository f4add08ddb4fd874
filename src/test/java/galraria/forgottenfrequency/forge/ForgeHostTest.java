package galraria.forgottenfrequency.forge;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import standin.ForgeHost;
import standin.Game;
import standin.Output;

/**
 * Runs the mod in the Forge stand-in host, in a fresh run folder per test.
 */
abstract class ForgeHostTest {
    @TempDir
    Path runDir;
    ForgeHost host;

    ForgeHost start(boolean curios) {
        host = new ForgeHost(new Game.Options().runDir(runDir).curios(curios));
        host.start();
        return host;
    }

    ForgeHost start() {
        return start(false);
    }

    /** Stops the running host and starts a new one on the same run folder. */
    ForgeHost restart() {
        host.stop();
        return start();
    }

    void config(String side, String toml) throws IOException {
        Files.createDirectories(runDir.resolve("config"));
        Files.writeString(runDir.resolve("config").resolve("forgottenfrequency-" + side + ".toml"), toml);
    }

    ServerLevel level() {
        return host.level();
    }

    ServerPlayer player() {
        return host.player();
    }

    int run(String command) {
        return host.runCommand(command);
    }

    /** The last line that came back, such as a command's feedback. */
    String lastLine() {
        List<String> lines = Output.lines();
        return lines.get(lines.size() - 1);
    }

    /** The messages that reached the player's connection, as decoded there. */
    static List<String> messages(ServerPlayer player) {
        return player.packets.stream().map(Object::toString).toList();
    }

    static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }

    @AfterEach
    void stopHost() {
        if (host != null) {
            host.stop();
        }
    }
}
