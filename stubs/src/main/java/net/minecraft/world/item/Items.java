// Stand-in for the game's item list (Minecraft can't be had here): a few vanilla items, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

/**
 * Holds only these items, each with just a nutrition value; the game has many more items and
 * fuller food properties.
 */
public class Items {
    public static final Item AIR = register("air", null);
    public static final Item STICK = register("stick", null);
    public static final Item APPLE = register("apple", new FoodProperties(4));
    public static final Item BREAD = register("bread", new FoodProperties(5));
    public static final Item CARROT = register("carrot", new FoodProperties(3));
    public static final Item BAKED_POTATO = register("baked_potato", new FoodProperties(5));
    public static final Item COOKED_BEEF = register("cooked_beef", new FoodProperties(8));
    public static final Item COOKIE = register("cookie", new FoodProperties(2));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new FoodProperties(4));

    private static Item register(String name, FoodProperties food) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(food)); }
}
