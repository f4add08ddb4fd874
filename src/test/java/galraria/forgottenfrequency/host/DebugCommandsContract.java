/*
 * Checks the /ff debug commands through each loader's command tree. Each test runs commands and
 * checks the number returned (1 on success, 0 on failure) and the last line of output. They cover
 * the success messages, rejected ids and targets, argument ranges, and refusal outside the
 * overworld or at too low a permission level.
 */
package galraria.forgottenfrequency.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import standin.Game;

/** Job 7: the /ff debug commands, through each loader's command tree. */
public abstract class DebugCommandsContract<H extends Game> extends HostTest<H> {
    protected DebugCommandsContract(Loader<H> loader) {
        super(loader);
    }

    /**
     * Threat is echoed with two decimals (42.5 shows as 42.50). A warning with no duration uses
     * the event's own length, 70 ticks for nausea.
     */
    @Test
    void commandsAnswerAsWorded() {
        start();

        assertEquals(1, run("ff threat set 42.5"));
        assertEquals("FF threat set to 42.50", lastLine());
        assertEquals(1, run("ff threat get"));
        assertEquals("FF threat is 42.50", lastLine());
        assertEquals(1, run("ff trigger cold_breath @a"));
        assertEquals("FF triggered cold_breath (ATMOSPHERIC) on 1 target(s).", lastLine());
        assertEquals(1, run("ff warning strike 60"));
        assertEquals("FF warning started for strike (60 ticks).", lastLine());
        assertEquals(1, run("ff warning nausea"));
        assertEquals("FF warning started for nausea (70 ticks).", lastLine());
    }

    @Test
    void unknownIdsEventsWithoutWarningAndMissingTargetsFail() {
        start();

        // Unknown ids, events without a radio warning, such as poison, and unknown player names
        // all fail with 0.
        assertEquals(0, run("ff trigger nothing"));
        assertEquals("FF trigger failed: unknown event id: nothing", lastLine());
        assertEquals(0, run("ff warning nothing 40"));
        assertEquals("FF warning failed: unknown event id: nothing", lastLine());
        assertEquals(0, run("ff warning poison"));
        assertEquals("FF warning failed: event does not support radio warning: poison", lastLine());
        assertEquals(0, run("ff trigger whispers Nobody"));
        assertEquals("No player was found", lastLine());

        // A spectator is not an eligible target, so a trigger with no named target finds no one.
        player().setGameMode(GameType.SPECTATOR);
        assertEquals(0, run("ff trigger whispers"));
        assertEquals("FF trigger failed: event has no eligible targets in current context", lastLine());
    }

    /**
     * Threat must lie in 0.0 to 100.0 and warning ticks in 20 to 24000. Values outside fail at
     * parsing, and threat stays at 0.00.
     */
    @Test
    void outOfRangeNumbersAreSyntaxErrors() {
        start();

        assertEquals(0, run("ff threat set 100.5"));
        assertTrue(lastLine().startsWith("Double must not be more than 100.0"), lastLine());
        assertEquals(0, run("ff threat set -1"));
        assertTrue(lastLine().startsWith("Double must not be less than 0.0"), lastLine());
        assertEquals(0, run("ff warning strike 19"));
        assertTrue(lastLine().startsWith("Integer must not be less than 20"), lastLine());
        assertEquals(0, run("ff warning strike 24001"));
        assertTrue(lastLine().startsWith("Integer must not be more than 24000"), lastLine());
        run("ff threat get");
        assertEquals("FF threat is 0.00", lastLine());
    }

    @Test
    void otherDimensionsAndLowPermissionsAreRefused() {
        start();
        CommandSourceStack console = host.server().createCommandSourceStack();
        CommandSourceStack nether = console.withLevel(host.server().getLevel(Level.NETHER));

        // Each command run from a nether source returns 0 with an overworld-only message, for both
        // threat and event commands.
        assertEquals(0, host.runCommand(nether, "ff threat get"));
        assertEquals("FF threat commands are available only in the overworld.", lastLine());
        assertEquals(0, host.runCommand(nether, "ff threat set 5"));
        assertEquals("FF threat commands are available only in the overworld.", lastLine());
        assertEquals(0, host.runCommand(nether, "ff trigger whispers"));
        assertEquals("FF trigger failed: event commands are only available in the overworld", lastLine());
        assertEquals(0, host.runCommand(nether, "ff warning strike"));
        assertEquals("FF warning failed: warning commands are only available in the overworld", lastLine());
        assertEquals(0, host.runCommand(nether, "ff warning strike 40"));
        assertEquals("FF warning failed: warning commands are only available in the overworld", lastLine());

        // At permission level 1 the ff command is not found at all; level 2 is enough to run it.
        assertEquals(0, host.runCommand(console.withPermission(1), "ff threat get"));
        assertTrue(lastLine().startsWith("Unknown or incomplete command"), lastLine());
        assertEquals(1, host.runCommand(console.withPermission(2), "ff threat get"));
    }
}
