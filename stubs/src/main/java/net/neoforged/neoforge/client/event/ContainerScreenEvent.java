// Stand-in for NeoForge's ContainerScreenEvent (NeoForge can't be had here).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ContainerScreenEvent extends Event {
    private final Screen containerScreen;

    protected ContainerScreenEvent(Screen containerScreen) { this.containerScreen = containerScreen; }

    public Screen getContainerScreen() { return containerScreen; }

    public static class Render {
        public static class Background extends ContainerScreenEvent {
            private final GuiGraphics guiGraphics;

            /**
             * Takes any Screen and no mouse coordinates, unlike NeoForge's, which holds a
             * container screen and both.
             */
            public Background(Screen containerScreen, GuiGraphics guiGraphics) {
                super(containerScreen);
                this.guiGraphics = guiGraphics;
            }

            public GuiGraphics getGuiGraphics() { return guiGraphics; }
        }
    }
}
