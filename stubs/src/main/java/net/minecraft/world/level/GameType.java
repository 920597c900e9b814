// Stand-in for the game's GameType (Minecraft can't be had here).
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
