package com.example.softhardcore.client;

import com.example.softhardcore.network.ClientboundSyncPayload;

/**
 * The last progress the server synced to this client.
 */
public class ClientDataCache {

    private static ClientboundSyncPayload data;

    public static void setData(ClientboundSyncPayload payload) {
        data = payload;
    }

    public static ClientboundSyncPayload getData() {
        return data;
    }

    /** Progress is paused at max hearts, so the overlay hides there. */
    public static boolean shouldShowUI() {
        return data != null && data.currentMaxHearts() < data.configMaxHearts();
    }
}
