// Stand-in for Minecraft 1.21 (intermediary names): class_1657, PlayerEntity (Mojang Player), over its Mojang twin.
package net.minecraft;

import net.minecraft.world.entity.player.Player;

public class class_1657 extends class_1309 {
    private final class_1661 inventory;

    class_1657(Player twin) {
        super(twin);
        this.inventory = new class_1661(twin.getInventory());
    }

    public Player twin() {
        return (Player) twin;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        // Each call gives a new wrapper, so == between two calls fails, unlike Minecraft, which
        // returns the held stack itself.
        return new class_1799(twin().getItemInHand(hand.twin));
    }

    public void method_7315(class_1799 book, class_1268 hand) {
        twin().openItemGui(book.twin, hand.twin);
    }

    public boolean method_7337() {
        return twin().isCreative();
    }

    public boolean method_7325() {
        return twin().isSpectator();
    }
}
