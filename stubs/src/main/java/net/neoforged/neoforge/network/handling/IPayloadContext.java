// Stand-in for NeoForge's IPayloadContext (NeoForge can't be had here).
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void enqueueWork(Runnable task);
}
