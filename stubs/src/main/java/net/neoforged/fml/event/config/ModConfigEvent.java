// Stand-in for the loader's config events (FML can't be had here), posted on the mod bus.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
