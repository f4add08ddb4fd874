// Stand-in for Minecraft 1.21 (intermediary names): class_6880, RegistryEntry (Mojang Holder), extending its Mojang twin.
package net.minecraft;

import net.minecraft.core.Holder;

public interface class_6880<T> extends Holder<T> {
    @SuppressWarnings("unchecked")
    static <T> class_6880<T> of(Holder<?> holder) {
        return () -> (T) holder.value();
    }
}
