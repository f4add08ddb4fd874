// Stand-in for Trinkets (dev.emi.trinkets.api), as the mod reaches it by reflection: the stacks an entity wears in its trinket slots.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public final class TrinketComponent {
    private final List<Equipped> equipped = new ArrayList<>();

    public void equip(String slot, class_1799 stack) {
        equipped.add(new Equipped(slot, stack));
    }

    public List<Equipped> getAllEquipped() {
        return List.copyOf(equipped);
    }

    /** One worn stack: the slot and, as the entry's right side, the stack. */
    public record Equipped(String slot, class_1799 getRight) {
    }
}
