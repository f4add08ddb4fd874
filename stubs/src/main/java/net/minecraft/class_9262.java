// Stand-in for Minecraft 1.21 (intermediary names): class_9262, RawFilteredPair (Mojang Filterable): text with an optional filtered variant.
package net.minecraft;

import java.util.Optional;

public record class_9262<T>(T raw, Optional<T> filtered) {
    public static <T> class_9262<T> method_57137(T value) {
        return new class_9262<>(value, Optional.empty());
    }
}
