package com.example.softhardcore;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: registers the config, the player data attachment and the sync payload.
 */
@Mod("softhardcore")
public class SoftHardcoreMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("softhardcore");

    public SoftHardcoreMod(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, SoftHardcoreConfig.SPEC);
        SoftHardcoreAttachments.ATTACHMENT_TYPES.register(modEventBus);
        modEventBus.addListener(SoftHardcoreNetworking::register);
        // An edited food pool is parsed again on the next roll.
        modEventBus.addListener(ModConfigEvent.Reloading.class, event -> FoodPoolManager.invalidateCache());
    }
}
