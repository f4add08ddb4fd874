// Stand-in for Minecraft 1.21 (Mojang names): a player: inventory, hands, abilities and game mode.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;
    /** Stacks thrown out of the player, in order. */
    public final List<ItemStack> dropped = new ArrayList<>();
    /** The book stack whose screen was last opened for this player. */
    public ItemStack openedBook = ItemStack.EMPTY;

    protected Player(Level level, UUID uuid, String name) {
        super(level, uuid, 20.0F);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        abilities.instabuild = gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** Throws the stack out in front of the player. */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        // Records the stack instead of spawning an item entity as Minecraft does.
        if (!stack.isEmpty()) {
            dropped.add(stack);
        }
    }

    /** Opens the book screen for the stack held in the hand. */
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        // Records any stack; Minecraft's server player opens only written books.
        this.openedBook = stack;
    }

    // Forge 1.20.1 (SRG names)
    public Inventory m_150109_() {
        return getInventory();
    }

    public Abilities m_150110_() {
        Abilities abilities = getAbilities();
        abilities.f_35937_ = abilities.instabuild;
        return abilities;
    }

    public boolean m_7500_() {
        return isCreative();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public boolean m_36356_(ItemStack stack) {
        return addItem(stack);
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        drop(stack, includeThrowerName);
    }

    /** Minecraft 1.20.1 opens its book reader for its own written book alone. */
    public void m_6986_(ItemStack stack, InteractionHand hand) {
        if (stack.is(Items.WRITTEN_BOOK)) {
            openItemGui(stack, hand);
        }
    }
}
