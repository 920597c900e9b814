// Stand-in for NeoForge's AttachmentType (NeoForge can't be had here): a default, an optional codec, copy on death.
// The builder calls are made on the type itself.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public Codec<T> codec;
    public boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }

    public AttachmentType<T> serialize(Codec<T> codec) {
        this.codec = codec;
        return this;
    }

    public AttachmentType<T> copyOnDeath() {
        this.copyOnDeath = true;
        return this;
    }

    public AttachmentType<T> build() { return this; }

    @SuppressWarnings("unchecked")
    public JsonElement write(Object value) { return codec.encode((T) value); }

    public T read(JsonElement json) { return codec.decode(json); }
}
