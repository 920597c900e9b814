// Stand-in for the loader's ModContainer (FML can't be had here): the mod's bus and its config files.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Path configDir;
    private final Map<Path, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId, IEventBus eventBus, Path configDir) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"), spec); }

    public void loadConfigs(boolean reloading) {
        configs.forEach((file, spec) -> spec.load(file));
        // One event covers every file here and carries no config; NeoForge posts one per config
        // file.
        eventBus.post(reloading ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
    }
}
