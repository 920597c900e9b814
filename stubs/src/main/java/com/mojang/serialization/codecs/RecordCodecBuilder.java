// Stand-in for DataFixerUpper's RecordCodecBuilder (it can't be had here): a JSON object codec built from named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(Codec.MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    JsonElement encodeFrom(O object) { return field.codec().encode(getter.apply(object)); }

    /**
     * A field absent from the JSON passes null to its codec here, where DataFixerUpper reports a
     * decode error.
     */
    Object decodeFrom(JsonObject json) { return field.codec().decode(json.get(field.name())); }

    public static final class Instance<O> {
        /**
         * Only eight fields can be grouped here; DataFixerUpper offers group for one to sixteen.
         */
        public <A, B, C, D, E, F, G, H> P8<O, A, B, C, D, E, F, G, H> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return new P8<>(List.of(a, b, c, d, e, f, g, h));
        }
    }

    public interface Function8<A, B, C, D, E, F, G, H, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h);
    }

    public record P8<O, A, B, C, D, E, F, G, H>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function8<A, B, C, D, E, F, G, H, O> constructor) {
            return Codec.of(object -> {
                JsonObject json = new JsonObject();
                fields.forEach(field -> json.add(field.field().name(), field.encodeFrom(object)));
                return json;
            }, json -> {
                Object[] v = fields.stream().map(field -> field.decodeFrom(json.getAsJsonObject())).toArray();
                return constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7]);
            });
        }
    }
}
