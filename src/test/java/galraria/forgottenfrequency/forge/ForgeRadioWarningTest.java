package galraria.forgottenfrequency.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import galraria.forgottenfrequency.common.client.ClientPresentationState;
import galraria.forgottenfrequency.forge.registry.ForgeItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

class ForgeRadioWarningTest extends ForgeHostTest {
    @Test
    void onlyLivingNonSpectatorSurvivalRadioHoldersHearTheWarningAndStaticPlaysOnce() throws Exception {
        config("server", "playerJoinGraceTicks = 0\n");
        start();
        ServerPlayer noRadio = host.joinPlayer("Alex", other -> { });
        ServerPlayer spectator = host.joinPlayer("Ghost", other -> {
            other.getInventory().add(stack(ForgeItems.RADIO));
            other.setGameMode(GameType.SPECTATOR);
        });
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            other.getInventory().add(stack(ForgeItems.RADIO));
            other.setGameMode(GameType.CREATIVE);
        });
        ServerPlayer dead = host.joinPlayer("Fallen", other -> {
            other.getInventory().add(stack(ForgeItems.RADIO));
            other.setHealth(0.0F);
        });
        player().getInventory().armor.set(0, stack(ForgeItems.RADIO));

        run("ff warning strike 20");
        assertEquals(20, ClientPresentationState.warningDurationTicks());
        host.tick(20);

        assertEquals(List.of("StartRadioWarningMsg", "StartRadioWarningMsg", "StartRadioWarningMsg", "StartRadioWarningMsg",
                "StopRadioWarningMsg"),
                player().packets.stream().map(packet -> packet.getClass().getSimpleName()).toList());
        assertEquals(0, ClientPresentationState.warningDurationTicks());
        assertEquals(1, host.minecraft().getSoundManager().played.stream()
                .filter(sound -> sound.getLocation().getPath().equals("radio_static")).count());
        for (ServerPlayer other : List.of(noRadio, spectator, creative, dead)) {
            assertEquals(List.of(), other.packets, other.getScoreboardName());
        }
    }

    @Test
    void creativeRadioHoldersHearItWhenAllowed() throws Exception {
        config("server", "affectCreativePlayers = true\n");
        start();
        ServerPlayer creative = host.joinPlayer("Builder", other -> {
            other.getInventory().offhand.set(0, stack(ForgeItems.RADIO));
            other.setGameMode(GameType.CREATIVE);
        });

        run("ff warning darkness 40");

        assertEquals(List.of("StartRadioWarningMsg[durationTicks=40, intensity=0.9]"), messages(creative));
    }
}
