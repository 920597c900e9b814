// Stand-in for the game's InventoryScreen (the client can't be had here): the 176x166 inventory, centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends Screen {
    private final AbstractContainerMenu menu;

    public InventoryScreen(Player player) { this.menu = player.inventoryMenu; }

    public AbstractContainerMenu getMenu() { return menu; }

    public int getGuiLeft() { return (width - 176) / 2; }

    public int getGuiTop() { return (height - 166) / 2; }
}
