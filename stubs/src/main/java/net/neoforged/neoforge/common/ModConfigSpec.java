// Stand-in for NeoForge's ModConfigSpec (NeoForge can't be had here): values with defaults, read from a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) {
        CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        boolean added = false;
        for (ConfigValue<?> value : values) {
            if (!config.contains(value.path)) {
                config.set(value.path, value.defaultValue);
                added = true;
            }
            // Values already in the file are taken as read, with no type or range check; NeoForge
            // replaces an invalid value with its default.
            value.value = config.get(value.path);
        }
        if (!added) return;
        file.getParent().toFile().mkdirs();
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue);
            values.add(value);
            return value;
        }

        /**
         * The element supplier and validator are ignored here; NeoForge tests each list element
         * with the validator.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                       Supplier<T> newElementSupplier, Predicate<Object> elementValidator) { return define(path, defaultValue); }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private Object value;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() { return (T) value; }
    }
}
