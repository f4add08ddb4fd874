/*
 * Connects the shared protection logic to a Fabric player. resolveFor hands ProtectionResolver an
 * adapter whose callbacks read and remove the ward effect, find an amulet in the inventory or
 * through the accessory bridge, spend or break it, and grant the ward again.
 * ProtectionResolver.resolve decides which callbacks run and in what order, and the adapter keeps
 * no state beyond the captured player. When a block succeeds, broadcastProtection sends a packet
 * naming the source to players in the same world who are near the protected one, so they can play
 * its sound.
 */
package galraria.forgottenfrequency.fabric.event;

import galraria.forgottenfrequency.common.event.ProtectionResolution;
import galraria.forgottenfrequency.common.event.ProtectionResolver;
import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.fabric.item.AmuletItemFabric;
import galraria.forgottenfrequency.fabric.item.FabricInventoryItemChecks;
import galraria.forgottenfrequency.fabric.registry.FabricStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class FabricProtectionResolverSupport {
    private FabricProtectionResolverSupport() {
    }

    /**
     * A fresh adapter is built on each call, so each resolution reads the player's effects and
     * inventory as they are at that moment.
     */
    public static ProtectionResolution resolveFor(class_1657 player) {
        return ProtectionResolver.resolve(new ProtectionResolver.Access() {
            @Override
            public boolean hasWard() {
                return player.method_6059(FabricStatusEffects.WARD);
            }

            @Override
            public void consumeWard() {
                player.method_6016(FabricStatusEffects.WARD);
            }

            @Override
            public Object findInventoryAmulet() {
                class_1799 stack = FabricInventoryItemChecks.findFirstAmulet(player);
                // An empty stack means no amulet was found, and it is turned into null so the
                // resolver sees absence rather than an empty stack.
                return stack.method_7960() ? null : stack;
            }

            @Override
            public Object findAccessoryAmulet() {
                return PlatformServices.accessoryBridge().findEquippedAmulet(player);
            }

            @Override
            public boolean consumeAmuletCharge(Object amuletStack) {
                // Returns false for anything that is not an item stack, and otherwise returns
                // whether charges remain after one is spent.
                return amuletStack instanceof class_1799 stack && AmuletItemFabric.consumeCharge(stack);
            }

            @Override
            public void breakAmulet(Object amuletStack) {
                if (amuletStack instanceof class_1799 stack) {
                    // Shrinks the stack by a single item, so a stack of several amulets loses only
                    // the one in use.
                    stack.method_7934(1);
                }
            }

            @Override
            public void grantWard() {
                player.method_6092(new class_1293(FabricStatusEffects.WARD, FFItemRules.WARD_DURATION_TICKS));
            }

            @Override
            public void onBlockedByWard() {
                broadcastProtection(player, "ward");
            }

            @Override
            public void onBlockedByAmulet() {
                broadcastProtection(player, "amulet");
            }
        });
    }

    private static void broadcastProtection(class_1657 player, String source) {
        // Only server-side players can send packets, so on the client this does nothing.
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        double x = serverPlayer.method_23317();
        // The packet point sits 1.4 above the player's feet, so the sound is placed above the
        // ground rather than at foot level.
        double y = serverPlayer.method_23318() + 1.4D;
        double z = serverPlayer.method_23321();
        // Squared distances are compared, so no square root is needed. A listener 10 blocks away
        // horizontally with feet at the same height scores 100 + 1.96 = 101.96 and receives the
        // packet, while one 12 blocks away scores 145.96 and does not.
        double radiusSquared = 12.0D * 12.0D;
        PlayProtectionTriggeredS2C payload = new PlayProtectionTriggeredS2C(source, x, y, z);
        // The protected player is in this list too, at squared distance 1.96 from the point, so
        // they receive the packet as well.
        for (class_3222 nearby : serverPlayer.method_51469().method_18456()) {
            if (nearby.method_5649(x, y, z) <= radiusSquared) {
                PlatformServices.networking().sendProtectionTriggered(nearby, payload);
            }
        }
    }
}
