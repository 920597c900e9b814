// Stand-in for the game's attribute list (Minecraft can't be had here).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String MAX_HEALTH = "minecraft:generic.max_health";
}
