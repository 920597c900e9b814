// Stand-in for NeoForge's PacketDistributor (NeoForge can't be had here): server and client share one process.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Clientbound<?> registration = PayloadRegistrar.CLIENTBOUND.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        registration.deliver(payload);
    }
}
