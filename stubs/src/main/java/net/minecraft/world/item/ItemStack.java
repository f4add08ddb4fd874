// Stand-in for Minecraft 1.21 (Mojang names): a count of an item with its own copy of the item's data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        // Vanilla layers a stack's changes over the item's shared defaults, whereas here each
        // stack copies the whole map.
        this(item, count, new LinkedHashMap<>(item.components()));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public void grow(int amount) {
        this.count += amount;
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count, new LinkedHashMap<>(components));
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    /** Sets the component and answers the value it had before. */
    public <T> T set(DataComponentType<? super T> type, T value) {
        @SuppressWarnings("unchecked")
        T previous = (T) components.put(type, value);
        return previous;
    }

    /** The player uses this stack: the item decides what happens. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    /** The name (custom, else the item's translation) followed by the item's hover text. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // Vanilla also colours the name by rarity, adds lines for components such as enchantments
        // and, for advanced tooltips, the item id and durability; this stub gives only the name
        // and the item's own text.
        List<Component> lines = new ArrayList<>();
        Component customName = get(DataComponents.CUSTOM_NAME);
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(getItem());
        lines.add(customName != null ? customName : Component.translatable("item." + id.getNamespace() + "." + id.getPath()));
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }

    // Forge 1.20.1 (SRG names)
    public static final ItemStack f_41583_ = EMPTY;
    /** Minecraft 1.20.1 keeps a stack's own data in an NBT tag; null until made. */
    private CompoundTag tag;

    public boolean m_41619_() {
        return isEmpty();
    }

    public Item m_41720_() {
        return getItem();
    }

    public boolean m_150930_(Item other) {
        return is(other);
    }

    public void m_41774_(int amount) {
        shrink(amount);
    }

    public ItemStack m_41777_() {
        return copy();
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** Sets the custom name: its JSON text under display.Name. */
    public ItemStack m_41714_(Component name) {
        // Vanilla 1.20.1 removes the stored name when given null, but this stub serializes
        // whatever it is given.
        CompoundTag display = m_41784_().getCompound("display");
        display.putString("Name", Component.Serializer.m_130703_(name));
        m_41784_().put("display", display);
        return this;
    }
}
