// Stand-in for the game's registries (Minecraft can't be had here): ids to values and back, with a default for unknown ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Supplier<T> defaultValue;

    public Registry(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        T fallback = defaultValue.get(); // first: the default's class may fill this registry as it loads
        return byId.getOrDefault(id, fallback);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : byId.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
