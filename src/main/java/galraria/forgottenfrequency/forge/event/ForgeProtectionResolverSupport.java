/*
 * Connects one player to the shared ProtectionResolver by handing it an Access whose callbacks
 * read and change that player's ward effect, inventory or accessory amulet, and amulet charges.
 * resolveFor returns whatever the resolver produces for that access. Amulets cross the boundary as
 * plain Objects, so the callbacks act only on ItemStack values and ignore anything else. When a
 * hit is blocked by the ward or by an amulet, broadcastProtection sends a packet carrying a source
 * tag and a position to every server player within 12 blocks.
 */
package galraria.forgottenfrequency.forge.event;

import galraria.forgottenfrequency.common.event.ProtectionResolution;
import galraria.forgottenfrequency.common.event.ProtectionResolver;
import galraria.forgottenfrequency.common.item.FFItemRules;
import galraria.forgottenfrequency.common.network.s2c.PlayProtectionTriggeredS2C;
import galraria.forgottenfrequency.common.platform.PlatformServices;
import galraria.forgottenfrequency.forge.item.AmuletItemForge;
import galraria.forgottenfrequency.forge.item.ForgeInventoryItemChecks;
import galraria.forgottenfrequency.forge.registry.ForgeMobEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ForgeProtectionResolverSupport {
    private ForgeProtectionResolverSupport() {
    }

    public static ProtectionResolution resolveFor(Player player) {
        return ProtectionResolver.resolve(new ProtectionResolver.Access() {
            @Override
            public boolean hasWard() {
                return player.m_21023_(ForgeMobEffects.WARD.get());
            }

            @Override
            public void consumeWard() {
                player.m_21195_(ForgeMobEffects.WARD.get());
            }

            @Override
            public Object findInventoryAmulet() {
                ItemStack stack = ForgeInventoryItemChecks.findFirstAmulet(player);
                // findFirstAmulet returns the empty stack when no amulet is found, and that case
                // is reported as null.
                return stack.m_41619_() ? null : stack;
            }

            @Override
            public Object findAccessoryAmulet() {
                return PlatformServices.accessoryBridge().findEquippedAmulet(player);
            }

            @Override
            public boolean consumeAmuletCharge(Object amuletStack) {
                // A value that is not an ItemStack yields false and nothing is consumed; otherwise
                // the result is consumeCharge's, which is true only while charges remain after the
                // decrement.
                return amuletStack instanceof ItemStack stack && AmuletItemForge.consumeCharge(stack);
            }

            @Override
            public void breakAmulet(Object amuletStack) {
                if (amuletStack instanceof ItemStack stack) {
                    // Removes one amulet from the stack; values of any other type are left
                    // untouched.
                    stack.m_41774_(1);
                }
            }

            @Override
            public void grantWard() {
                player.m_7292_(new MobEffectInstance(ForgeMobEffects.WARD.get(), FFItemRules.WARD_DURATION_TICKS));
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
        // Packets are sent only from a server player, so a client-side Player returns without
        // broadcasting.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        double x = serverPlayer.m_20185_();
        double y = serverPlayer.m_20186_() + 1.4d;
        double z = serverPlayer.m_20189_();
        // Squared distances are compared, so no square root is needed: a listener 10 blocks away
        // gives 100 <= 144 and is sent the packet, while one 13 blocks away gives 169 and is
        // skipped.
        double radiusSquared = 12.0d * 12.0d;
        PlayProtectionTriggeredS2C payload = new PlayProtectionTriggeredS2C(source, x, y, z);
        // The protected player is included too, since its own squared distance to the point 1.4
        // above it is 1.96.
        for (ServerPlayer nearby : serverPlayer.m_284548_().m_6907_()) {
            if (nearby.m_20275_(x, y, z) <= radiusSquared) {
                PlatformServices.networking().sendProtectionTriggered(nearby, payload);
            }
        }
    }
}
