// Stand-in for NeoForge's ScreenEvent (NeoForge can't be had here).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Init {
        public static class Post extends ScreenEvent {
            /**
             * Lacks NeoForge's methods for adding or removing widgets.
             */
            public Post(Screen screen) { super(screen); }
        }
    }

    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }
}
