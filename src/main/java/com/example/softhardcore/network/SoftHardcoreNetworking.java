/*
 * Registers ClientboundSyncPayload as a play payload sent to clients under protocol version "1",
 * and builds that payload for one player from their progress attachment together with current
 * config values, then sends it to that player.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.food.FoodPoolManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Registers the sync payload and sends a player's progress to their client.
 */
public class SoftHardcoreNetworking {

    /**
     * Must be a listener on the mod bus when RegisterPayloadHandlersEvent is posted, which happens
     * before any syncToClient call can send.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(ClientboundSyncPayload.TYPE, ClientboundSyncPayload.STREAM_CODEC, ClientboundSyncPayload::handle);
    }

    public static void syncToClient(ServerPlayer player) {
        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        // Config values are read at send time, so a reload reaches the client with the next sync;
        // currentFoods and subProgress must each hold at least two entries, and the required
        // amount is looked up per current food.
        PacketDistributor.sendToPlayer(player, new ClientboundSyncPayload(
                data.currentMaxHearts, data.rerollCounter,
                SoftHardcoreConfig.REROLLS_PER_HEART.get(), SoftHardcoreConfig.MAX_HEARTS.get(),
                data.subProgress[0], data.subProgress[1],
                data.currentFoods[0], data.currentFoods[1],
                FoodPoolManager.getRequiredAmount(data.currentFoods[0]), FoodPoolManager.getRequiredAmount(data.currentFoods[1])));
    }
}
