// Stand-in for the loader's ModConfig (FML can't be had here): only the config types.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
