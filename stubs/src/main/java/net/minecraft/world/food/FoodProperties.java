// Stand-in for the game's food properties (Minecraft can't be had here).
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {
}
