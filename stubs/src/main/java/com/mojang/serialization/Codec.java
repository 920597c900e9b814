// Stand-in for DataFixerUpper's Codec (it can't be had here): encodes a value to JSON with Gson and decodes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    JsonElement encode(A value);

    /**
     * Returns the decoded value directly here, while DataFixerUpper's Codec returns a DataResult
     * holding the value or an error.
     */
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) { return of(value -> encode(from.apply(value)), json -> to.apply(decode(json))); }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    record MapCodec<A>(String name, Codec<A> codec) {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    }
}
