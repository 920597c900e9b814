// Stand-in for NeoForge's PayloadRegistrar (NeoForge can't be had here): records each payload type with its codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import java.util.HashMap;
import java.util.Map;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Clientbound<?>> CLIENTBOUND = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        CLIENTBOUND.put(type, new Clientbound<>(codec, handler));
        return this;
    }

    public record Clientbound<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        public void deliver(CustomPacketPayload payload) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            // The context runs enqueued work at once on the calling thread; NeoForge's context
            // hands it to the main thread.
            handler.handle(codec.decode(buffer), Runnable::run);
        }
    }
}
