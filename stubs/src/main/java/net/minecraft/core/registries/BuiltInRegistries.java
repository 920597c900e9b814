// Stand-in for the game's built-in registries (Minecraft can't be had here).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(() -> Items.AIR);
}
