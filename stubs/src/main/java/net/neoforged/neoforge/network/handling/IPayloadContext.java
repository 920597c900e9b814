// Stand-in for NeoForge's IPayloadContext (NeoForge can't be had here).
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Runs the task on the receiving side's main thread. */
    void enqueueWork(Runnable task);
}
