/*
 * Tests the static screen-static state. A new start may not cut short or weaken static that is
 * still running, and reaching zero ticks clears the intensity, so a weaker start applies in full
 * again.
 */
package galraria.forgottenfrequency.common.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientPresentationStateTest {
    @BeforeEach
    @AfterEach
    void reset() {
        // Static is drained by ticking because a new start can't shorten a running one. The other
        // entry points get null, before and after each test, since the state is static and would
        // otherwise carry over.
        while (ClientPresentationState.screenStaticTicks() > 0) {
            ClientPresentationState.tickClient();
        }
        ClientPresentationState.stopRadioWarning();
        ClientPresentationState.onAtmosphericEvent(null);
        ClientPresentationState.onProtectionTriggered(null);
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            ClientPresentationState.tickClient();
        }
    }

    @Test
    void runningStaticIsNeverShortenedOrWeakened() {
        ClientPresentationState.startScreenStatic(40, 0.5f);
        tick(30);
        // 40 ticks were started and 30 have passed, so 10 remain; the shorter 5-tick start at 0.2
        // leaves both 10 and 0.5 in place.
        ClientPresentationState.startScreenStatic(5, 0.2f);
        assertEquals(10, ClientPresentationState.screenStaticTicks());
        assertEquals(0.5f, ClientPresentationState.screenStaticIntensity());

        // After a screen_static atmospheric event, a 20-tick start at 0.3 is expected to give 40
        // ticks and 0.9 rather than the requested values.
        ClientPresentationState.onAtmosphericEvent("screen_static");
        ClientPresentationState.startScreenStatic(20, 0.3f);
        assertEquals(40, ClientPresentationState.screenStaticTicks());
        assertEquals(0.9f, ClientPresentationState.screenStaticIntensity());
    }

    @Test
    void staticResetsWhenItReachesZero() {
        ClientPresentationState.startScreenStatic(3, 0.8f);
        tick(2);
        assertEquals(0.8f, ClientPresentationState.screenStaticIntensity());
        // The third tick reaches zero and clears the intensity too, which is why the weaker 5-tick
        // start at 0.3 below takes effect in full.
        tick(1);
        assertEquals(0, ClientPresentationState.screenStaticTicks());
        assertEquals(0.0f, ClientPresentationState.screenStaticIntensity());

        ClientPresentationState.startScreenStatic(5, 0.3f);
        assertEquals(5, ClientPresentationState.screenStaticTicks());
        assertEquals(0.3f, ClientPresentationState.screenStaticIntensity());
    }
}
