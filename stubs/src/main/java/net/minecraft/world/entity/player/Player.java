// Stand-in for the game's Player (Minecraft can't be had here): game mode, held items, eating, the inventory menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public abstract class Player extends LivingEntity {
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {{
        SimpleContainer inventory = new SimpleContainer(46);
        for (int i = 0; i < 46; i++) addSlot(new Slot(inventory, i, 0, 0));
    }};
    protected GameType gameMode = GameType.SURVIVAL;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private final int foodLevel = 20;

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public GameType getGameMode() { return gameMode; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    /**
     * Food level is fixed at 20 here, so outside creative this is true only when hunger is
     * ignored; the game's player can get hungry.
     */
    public boolean canEat(boolean ignoreHunger) { return isCreative() || ignoreHunger || foodLevel < 20; }

    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }

    public ItemStack getUseItem() { return useItem; }

    public void stopUsingItem() { useItem = ItemStack.EMPTY; }
}
