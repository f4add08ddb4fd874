/*
 * Triggers the radio warning through a debug command and checks both sides. One side is which
 * joined players receive the start and stop messages. The other is what the client presentation
 * state and sound manager do in response. Each test writes the server config before start(), so
 * the host reads it when it loads.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import standin.Game;

/** Job 4: the radio warning, sent to radio holders and tracked by the client. */
public abstract class RadioWarningContract<H extends Game> extends HostTest<H> {
    protected RadioWarningContract(Loader<H> loader) {
        super(loader);
    }

    @Test
    void onlyLivingNonSpectatorSurvivalRadioHoldersHearTheWarningAndStaticPlaysOnce() throws Exception {
        // With no join grace, only radio, game mode and health decide who hears the warning among
        // the players who join just below.
        config("server", "playerJoinGraceTicks = 0\n");
        start();
        // Four extra players each fail one condition: no radio, spectator, creative (not enabled
        // in this config), and dead.
        ServerPlayer noRadio = host.joinPlayer("Alex", other -> { });
        ServerPlayer spectator = host.joinPlayer("Ghost", other -> {
            other.getInventory().add(radio());
            other.setGameMode(GameType.SPECTATOR);
        });
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            other.getInventory().add(radio());
            other.setGameMode(GameType.CREATIVE);
        });
        ServerPlayer dead = host.joinPlayer("Fallen", other -> {
            other.getInventory().add(radio());
            other.setHealth(0.0F);
        });
        // The main player holds the radio in an armor slot, so slots other than the main inventory
        // must count as holding it.
        player().getInventory().armor.set(0, radio());

        // The client state reads 20 right after the command, so the start message reaches the
        // client within the same call.
        run("ff warning strike 20");
        assertEquals(20, ClientPresentationState.warningDurationTicks());
        // Twenty ticks run the 20-tick warning out, which must send the stop and clear the client
        // state to 0.
        host.tick(20);

        // Only message names before '[' are compared: four starts followed by a single stop.
        assertEquals(List.of("StartRadioWarning", "StartRadioWarning", "StartRadioWarning", "StartRadioWarning", "StopRadioWarning"),
                sent(player()).stream().map(message -> message.substring(0, message.indexOf('['))).toList());
        assertEquals(0, ClientPresentationState.warningDurationTicks());
        List<SimpleSoundInstance> statics = host.minecraft().getSoundManager().played.stream()
                .filter(sound -> sound.getLocation().getPath().equals("radio_static")).toList();
        // One static sound despite four start messages, so the client must not replay static on
        // every start.
        assertEquals(1, statics.size());
        // The volume is a float result, so it is compared within 1e-6.
        assertEquals(1.62F, statics.get(0).getVolume(), 1.0E-6F);
        assertEquals(1.0F, statics.get(0).getPitch());
        // Excluded players must get nothing at all, not even the stop; the scoreboard name labels
        // a failure.
        for (ServerPlayer other : List.of(noRadio, spectator, creative, dead)) {
            assertEquals(List.of(), other.packets, other.getScoreboardName());
        }
    }

    @Test
    void creativeRadioHoldersHearItWhenAllowed() throws Exception {
        // Turns on creative players, the case the first test leaves out.
        config("server", "affectCreativePlayers = true\n");
        start();
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            // The radio sits in the offhand slot, which must also count as holding it.
            other.getInventory().offhand.set(0, radio());
            other.setGameMode(GameType.CREATIVE);
        });

        run("ff warning darkness 40");

        // Here the whole decoded message is compared, including duration and intensity.
        assertEquals(List.of("StartRadioWarning[durationTicks=40, intensity=0.9]"), sent(creative));
    }
}
