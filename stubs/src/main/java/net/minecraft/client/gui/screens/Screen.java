// Stand-in for the game's Screen (the client can't be had here): a fixed window size.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public int width = 427;
    public int height = 240;
}
