// Stand-in for the game's Slot (Minecraft can't be had here).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final SimpleContainer container;
    private final int slot;

    /**
     * The game's Slot keeps x and y; this stub drops them.
     */
    public Slot(SimpleContainer container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public boolean mayPlace(ItemStack stack) { return true; }

    public boolean mayPickup(Player player) { return true; }
}
