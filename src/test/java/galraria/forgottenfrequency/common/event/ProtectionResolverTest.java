/*
 * Tests ProtectionResolver.resolve against a fake player that records what happens, fixing the
 * order in which protection is spent: ward first, then the accessory amulet, then the inventory
 * amulet. The hit applies only when none of these is present. The call list checks which callbacks
 * run and in what order; the charge map checks which amulet lost a charge.
 */
package galraria.forgottenfrequency.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ProtectionResolverTest {
    private final Access access = new Access();

    @Test
    void wardIsSpentFirst() {
        access.ward = true;
        access.accessory = access.amulet("accessory", 3);
        assertEquals(ProtectionResolution.BLOCKED_BY_WARD, ProtectionResolver.resolve(access));
        // The ward is spent on its own: the accessory amulet keeps all 3 charges and no ward is
        // granted.
        assertEquals(List.of("consumeWard", "onBlockedByWard"), access.calls);
        assertEquals(3, access.charges.get("accessory"));
    }

    @Test
    void accessoryAmuletIsUsedBeforeInventoryAmulet() {
        access.accessory = access.amulet("accessory", 3);
        access.inventory = access.amulet("inventory", 3);
        assertEquals(ProtectionResolution.BLOCKED_BY_AMULET, ProtectionResolver.resolve(access));
        // Blocking with an amulet also grants a ward, and the inventory amulet keeps its 3
        // charges.
        assertEquals(List.of("charge accessory", "grantWard", "onBlockedByAmulet"), access.calls);
        assertEquals(3, access.charges.get("inventory"));
    }

    @Test
    void lastChargeBreaksTheAmuletButStillBlocksAndGrantsAWard() {
        access.inventory = access.amulet("inventory", 1);
        assertEquals(ProtectionResolution.BLOCKED_BY_AMULET, ProtectionResolver.resolve(access));
        // 1 - 1 = 0 makes consumeAmuletCharge return false, which breaks the amulet, yet the hit
        // is still blocked and a ward still granted.
        assertEquals(List.of("charge inventory", "break inventory", "grantWard", "onBlockedByAmulet"), access.calls);
    }

    @Test
    void withoutProtectionTheHitApplies() {
        assertEquals(ProtectionResolution.APPLIED, ProtectionResolver.resolve(access));
        // There is no ward and both finders return null, so nothing is called and the hit applies.
        assertEquals(List.of(), access.calls);
    }

    /** A player with an optional ward and amulets holding charges; records what the resolver does. */
    private static final class Access implements ProtectionResolver.Access {
        /**
         * Only actions that change state are recorded; hasWard and the two finders leave no entry.
         */
        final List<String> calls = new ArrayList<>();
        final Map<String, Integer> charges = new HashMap<>();
        boolean ward;
        Object accessory;
        Object inventory;

        /**
         * The handle is the name string itself, so consumeAmuletCharge can cast it back to look up
         * its count.
         */
        Object amulet(String name, int count) {
            charges.put(name, count);
            return name;
        }

        @Override
        public boolean hasWard() {
            return ward;
        }

        @Override
        public void consumeWard() {
            ward = false;
            calls.add("consumeWard");
        }

        @Override
        public Object findInventoryAmulet() {
            return inventory;
        }

        @Override
        public Object findAccessoryAmulet() {
            return accessory;
        }

        @Override
        public boolean consumeAmuletCharge(Object amuletHandle) {
            calls.add("charge " + amuletHandle);
            // Decrements first, then reports whether charges remain: 3 becomes 2 and gives true, 1
            // becomes 0 and gives false. A handle with no entry is stored as -1 and gives false.
            return charges.merge((String) amuletHandle, -1, Integer::sum) > 0;
        }

        @Override
        public void breakAmulet(Object amuletHandle) {
            calls.add("break " + amuletHandle);
        }

        @Override
        public void grantWard() {
            ward = true;
            calls.add("grantWard");
        }

        @Override
        public void onBlockedByWard() {
            calls.add("onBlockedByWard");
        }

        @Override
        public void onBlockedByAmulet() {
            calls.add("onBlockedByAmulet");
        }
    }
}
