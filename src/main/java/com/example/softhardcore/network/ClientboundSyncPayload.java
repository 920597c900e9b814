/*
 * Carries a snapshot of heart and food-roll state from the server to the client as a custom
 * payload. STREAM_CODEC writes the ten record components in declaration order, and the reader
 * rebuilds the record in that same order, so both lambdas must change together. When the payload
 * arrives, handle queues a task that stores it through ClientDataCache.setData.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.client.ClientDataCache;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSyncPayload(int currentMaxHearts, int rerollCounter,
                                     int rerollsPerHeart, int configMaxHearts,
                                     int subProgress0, int subProgress1,
                                     ResourceLocation food0, ResourceLocation food1,
                                     int requiredAmount0, int requiredAmount1) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ClientboundSyncPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("softhardcore", "sync"));
    /**
     * Writes six ints, two resource locations, then two ints; the reader relies on Java evaluating
     * constructor arguments left to right to match this order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundSyncPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeInt(p.currentMaxHearts());
                buf.writeInt(p.rerollCounter());
                buf.writeInt(p.rerollsPerHeart());
                buf.writeInt(p.configMaxHearts());
                buf.writeInt(p.subProgress0());
                buf.writeInt(p.subProgress1());
                buf.writeResourceLocation(p.food0());
                buf.writeResourceLocation(p.food1());
                buf.writeInt(p.requiredAmount0());
                buf.writeInt(p.requiredAmount1());
            },
            buf -> new ClientboundSyncPayload(
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readInt(),
                    buf.readResourceLocation(), buf.readResourceLocation(),
                    buf.readInt(), buf.readInt()));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context) {
        // enqueueWork runs the store on the main game thread rather than on the network thread
        // that decoded the packet.
        context.enqueueWork(() -> ClientDataCache.setData(this));
    }
}
