/*
 * Connects a player to the shared protection resolver through callbacks that read and remove the
 * ward effect, find an amulet in the inventory or accessory slots, spend or break amulet charges,
 * grant a fresh ward, and announce a blocked hit to nearby players. resolveFor builds a new
 * callback object on each call and passes it to ProtectionResolver.resolve, which decides which
 * callbacks run and in what order. Amulets pass through the resolver as plain Object values, so
 * the charge and break callbacks act only when they receive an ItemStack.
 */
package galraria.forgottenfrequency.neoforge.event;

import galraria.forgottenfrequency.common.event.ProtectionResolution;
import galraria.forgottenfrequency.common.event.ProtectionResolver;
import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.neoforge.item.AmuletItemNeoForge;
import galraria.forgottenfrequency.neoforge.item.NeoForgeInventoryItemChecks;
import galraria.forgottenfrequency.neoforge.registry.NeoForgeMobEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class NeoForgeProtectionResolverSupport {
    private NeoForgeProtectionResolverSupport() {
    }

    public static ProtectionResolution resolveFor(Player player) {
        return ProtectionResolver.resolve(new ProtectionResolver.Access() {
            @Override
            public boolean hasWard() {
                return player.hasEffect(NeoForgeMobEffects.WARD);
            }

            @Override
            public void consumeWard() {
                player.removeEffect(NeoForgeMobEffects.WARD);
            }

            @Override
            public Object findInventoryAmulet() {
                ItemStack stack = NeoForgeInventoryItemChecks.findFirstAmulet(player);
                // An empty stack is turned into null so the resolver can tell there is no amulet
                // without knowing about ItemStack.
                return stack.isEmpty() ? null : stack;
            }

            @Override
            public Object findAccessoryAmulet() {
                return PlatformServices.accessoryBridge().findEquippedAmulet(player);
            }

            @Override
            public boolean consumeAmuletCharge(Object amuletStack) {
                // Anything that is not an ItemStack gives false. For a stack, the result says
                // whether charges remain after one is spent, so a stack with 1 charge returns
                // false.
                return amuletStack instanceof ItemStack stack && AmuletItemNeoForge.consumeCharge(stack);
            }

            @Override
            public void breakAmulet(Object amuletStack) {
                if (amuletStack instanceof ItemStack stack) {
                    // This shrinks the inventory's own stack object, so the amulet count drops in
                    // the slot it was found in.
                    stack.shrink(1);
                }
            }

            @Override
            public void grantWard() {
                player.addEffect(new MobEffectInstance(NeoForgeMobEffects.WARD, FFItemRules.WARD_DURATION_TICKS));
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

    private static void broadcastProtection(Player player, String source) {
        // Broadcasting needs the server level and networking, so the call does nothing for any
        // other kind of player.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        double x = serverPlayer.getX();
        // The effect origin is raised 1.4 blocks above the player's feet.
        double y = serverPlayer.getY() + 1.4;
        double z = serverPlayer.getZ();
        // Squared distances are compared so no square root is needed. A player exactly 12 blocks
        // away has a squared distance of 144 and is still included.
        double radiusSquared = 12.0 * 12.0;
        PlayProtectionTriggeredS2C payload = new PlayProtectionTriggeredS2C(source, x, y, z);
        // The protected player is at distance zero, so they always receive their own notification
        // along with nearby players.
        for (var nearby : serverPlayer.serverLevel().players()) {
            if (nearby.distanceToSqr(x, y, z) <= radiusSquared) {
                PlatformServices.networking().sendProtectionTriggered(nearby, payload);
            }
        }
    }
}
