/*
 * Registers one player attachment type through a deferred register, which the mod constructor
 * hooks onto the mod bus, so PLAYER_PROGRESS resolves only after that registration has run.
 */
package com.example.softhardcore.data;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The player progress attachment: saved with the player and carried over to the respawned player.
 */
public class SoftHardcoreAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "softhardcore");

    /**
     * Players without saved progress start from createDefault(), and CODEC gives the form in which
     * the progress is saved and loaded with the player.
     */
    public static final Supplier<AttachmentType<PlayerProgressData>> PLAYER_PROGRESS = ATTACHMENT_TYPES.register("player_progress",
            () -> AttachmentType.builder(() -> PlayerProgressData.createDefault())
                    .serialize(PlayerProgressData.CODEC)
                    .copyOnDeath()
                    .build());
}
