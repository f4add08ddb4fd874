// Stand-in for Minecraft 1.21 (Mojang names): a creative inventory tab and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public ItemStack getIconItem() {
        // Vanilla builds the icon once and keeps it, while this stub calls the supplier on every
        // read, so each call may give a new stack.
        return iconGenerator.get();
    }

    /** Runs the tab's generator and keeps the stacks it accepted, in order. */
    public void buildContents(ItemDisplayParameters parameters) {
        // Vanilla rejects a stack added twice and skips items of disabled features; this list
        // keeps whatever the generator gives.
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(parameters, items::add);
        this.displayItems = items;
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(Item item) {
            accept(new ItemStack(item));
        }

        // Forge 1.20.1 (SRG names)
        default void m_246326_(Item item) {
            accept(item);
        }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        public Builder title(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder icon(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator);
        }

        // Forge 1.20.1 (SRG names)
        public Builder m_257941_(Component displayName) {
            return title(displayName);
        }

        public Builder m_257737_(Supplier<ItemStack> iconGenerator) {
            return icon(iconGenerator);
        }

        public Builder m_257501_(DisplayItemsGenerator displayItemsGenerator) {
            return displayItems(displayItemsGenerator);
        }

        public CreativeModeTab m_257652_() {
            return build();
        }
    }
}
