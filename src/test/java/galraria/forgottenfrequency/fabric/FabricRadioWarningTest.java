package galraria.forgottenfrequency.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.fabric.network.payload.StartRadioWarningPayload;
import galraria.forgottenfrequency.fabric.network.payload.StopRadioWarningPayload;
import galraria.forgottenfrequency.fabric.registry.FabricItems;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

class FabricRadioWarningTest extends FabricHostTest {
    @Test
    void onlyLivingNonSpectatorSurvivalRadioHoldersHearTheWarningAndStaticPlaysOnce() throws Exception {
        config("server", "playerJoinGraceTicks=0\n");
        start();
        ServerPlayer noRadio = host.joinPlayer("Alex", other -> { });
        ServerPlayer spectator = host.joinPlayer("Ghost", other -> {
            other.getInventory().add(stack(FabricItems.RADIO).twin);
            other.setGameMode(GameType.SPECTATOR);
        });
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            other.getInventory().add(stack(FabricItems.RADIO).twin);
            other.setGameMode(GameType.CREATIVE);
        });
        player().getInventory().add(stack(FabricItems.RADIO).twin);

        run("ff warning strike 20");
        assertEquals(20, ClientPresentationState.warningDurationTicks());
        host.tick(20);

        assertEquals(List.of(StartRadioWarningPayload.class, StartRadioWarningPayload.class, StartRadioWarningPayload.class,
                StartRadioWarningPayload.class, StopRadioWarningPayload.class), player().packets.stream().map(Object::getClass).toList());
        assertEquals(0, ClientPresentationState.warningDurationTicks());
        List<SimpleSoundInstance> statics = host.minecraft().getSoundManager().played.stream()
                .filter(sound -> sound.getLocation().getPath().equals("radio_static")).toList();
        assertEquals(1, statics.size());
        assertEquals(1.62F, statics.get(0).getVolume(), 1.0E-6F);
        assertEquals(1.0F, statics.get(0).getPitch());
        for (ServerPlayer other : List.of(noRadio, spectator, creative)) {
            assertEquals(List.of(), other.packets, other.getScoreboardName());
        }
    }

    @Test
    void creativeRadioHoldersHearItWhenAllowed() throws Exception {
        config("server", "affectCreativePlayers=true\n");
        start();
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            other.getInventory().add(stack(FabricItems.RADIO).twin);
            other.setGameMode(GameType.CREATIVE);
        });

        run("ff warning darkness 40");

        assertEquals(List.of(new StartRadioWarningPayload(40, 0.9F)), creative.packets);
    }
}
