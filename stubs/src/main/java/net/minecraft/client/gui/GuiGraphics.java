// Stand-in for the game's GuiGraphics (the renderer can't be had here): records each draw call as a line.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color)); }

    /**
     * Records a text line, flagging a texture absent from the classpath, instead of drawing.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add("blit " + texture + " at " + x + "," + y + " size " + width + "x" + height + (found ? "" : " (texture missing)"));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) { drawn.add("scissor " + x1 + "," + y1 + " to " + x2 + "," + y2); }

    public void disableScissor() { drawn.add("scissor off"); }
}
