// Stand-in for Minecraft 1.21 (intermediary names): class_1836, TooltipType (Mojang TooltipFlag), extending its Mojang twin.
package net.minecraft;

import net.minecraft.world.item.TooltipFlag;

public interface class_1836 extends TooltipFlag {
}
