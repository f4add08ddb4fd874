// Stand-in for Minecraft 1.21 (intermediary names): class_8710, CustomPayload (Mojang CustomPacketPayload), with its id type class_9154.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
