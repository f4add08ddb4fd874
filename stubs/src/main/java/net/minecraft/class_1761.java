// Stand-in for Minecraft 1.21 (intermediary names): class_1761, ItemGroup (Mojang CreativeModeTab), over its Mojang twin, with its builder and entries.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;

public final class class_1761 {
    public final CreativeModeTab twin;

    class_1761(CreativeModeTab twin) {
        this.twin = twin;
    }

    public static class class_7913 {
        private final CreativeModeTab.Builder builder = CreativeModeTab.builder();

        public class_7913 method_47321(class_2561 displayName) {
            builder.title(displayName);
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            builder.icon(() -> icon.get().twin);
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            builder.displayItems((parameters, output) -> entryCollector.accept(parameters, output::accept));
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(builder.build());
        }
    }

    public interface class_7914 {
        /**
         * Takes Mojang's display parameters rather than the intermediary display context that
         * Minecraft's collector gets.
         */
        void accept(CreativeModeTab.ItemDisplayParameters context, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1792 item);
    }
}
