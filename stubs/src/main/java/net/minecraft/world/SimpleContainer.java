// Stand-in for the game's SimpleContainer (Minecraft can't be had here).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
