/*
 * Runs the server side of the mode: each non-creative player has a stored heart count and two
 * target foods, and these handlers change that data on death, eating, login, respawn and dimension
 * change. Every handler reads the player's attachment and mutates it in place. Most handlers also
 * roll the first foods lazily through initPlayerData, write the data back with setData, reset the
 * max-health attribute from the heart count and push the data to the client with syncToClient.
 * Eating a current target food enough times rerolls both foods and counts toward a heart, and an
 * enchanted golden apple grants a heart directly. A player left with no hearts is put into
 * spectator mode.
 */
package com.example.softhardcore.event;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreAttachments;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Core game logic event handlers, registered on the game event bus
 * via @EventBusSubscriber.
 */
@EventBusSubscriber
public class SoftHardcoreEvents {

    // === Player Death ===

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Creative players keep their data untouched on death.
        if (player.isCreative()) return;

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        // initPlayerData runs before loseHeart, so the loss is applied to data that already has
        // its configured heart count and rolled foods.
        int maxHearts = SoftHardcoreConfig.MAX_HEARTS.get();

        // Lazy-init on first death if data has never been initialized
        initPlayerData(player, data, maxHearts);

        // Lose a heart on death
        data.loseHeart();

        // Reset progress if configured to do so
        if (SoftHardcoreConfig.RESET_ON_DEATH.get()) {
            data.rerollCounter = 0;
            data.resetSubProgress();
            data.previousFoods[0] = data.currentFoods[0];
            data.previousFoods[1] = data.currentFoods[1];
            // The old pair is handed to rollTwoFoods as the previous foods, and the result
            // replaces both slots.
            ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.getRandom());
            data.currentFoods[0] = newFoods[0];
            data.currentFoods[1] = newFoods[1];
        }

        // No health change or sync happens here; onPlayerRespawn applies the new max health and
        // syncs afterwards.
        player.setData(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
    }

    // === Player Respawn ===

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.isCreative()) return;

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int maxHearts = SoftHardcoreConfig.MAX_HEARTS.get();

        // Initialises the data if it never was, as for a player whose first handled event is a
        // respawn.
        initPlayerData(player, data, maxHearts);

        applyMaxHealth(player, data);

        // At zero hearts the respawned player is switched to spectator instead of playing on.
        if (data.isSpectator()) {
            player.setGameMode(GameType.SPECTATOR);
        }

        SoftHardcoreNetworking.syncToClient(player);
    }

    // === Food Consumed ===

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.isCreative()) return;

        ItemStack stack = event.getItem();
        // This registry id is compared with the stored food ids below.
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        int maxHearts = SoftHardcoreConfig.MAX_HEARTS.get();

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);

        // Lazy-init before any logic (especially important for EGA on a fresh player)
        initPlayerData(player, data, maxHearts);

        // --- Enchanted Golden Apple ---
        if (stack.getItem() == Items.ENCHANTED_GOLDEN_APPLE) {
            // An apple eaten at full hearts does nothing extra. Either way the method returns
            // before the tracked-food check, so the apple never counts as a target food and leaves
            // rerollCounter alone.
            if (!data.isAtMaxHearts(maxHearts)) {
                data.gainHeart(maxHearts);
                // Progress on the old pair is dropped and both foods are rerolled, the same as
                // after a completed slot.
                data.resetSubProgress();
                data.previousFoods[0] = data.currentFoods[0];
                data.previousFoods[1] = data.currentFoods[1];
                ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.getRandom());
                data.currentFoods[0] = newFoods[0];
                data.currentFoods[1] = newFoods[1];

                player.setData(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
                applyMaxHealth(player, data);
                SoftHardcoreNetworking.syncToClient(player);
            }
            return;
        }

        // Skip if already at max hearts — heart progress is paused
        if (data.isAtMaxHearts(maxHearts)) return;

        // --- Tracked food consumption ---
        int slotIndex = -1;
        // Slot 0 is checked first, so if both slots hold the same food, each bite counts only for
        // slot 0.
        if (itemId.equals(data.currentFoods[0])) {
            slotIndex = 0;
        } else if (itemId.equals(data.currentFoods[1])) {
            slotIndex = 1;
        }

        // Foods that match neither slot leave the data unchanged and skip the sync.
        if (slotIndex == -1) return; // Untracked food, ignore

        // Increment sub-progress
        data.subProgress[slotIndex]++;

        // Check if sub-progress complete
        int requiredAmount = FoodPoolManager.getRequiredAmount(data.currentFoods[slotIndex]);
        // Completion is per slot. With a required amount of 4, the fourth bite of that food
        // triggers the reroll even if the other slot has no progress.
        if (data.subProgress[slotIndex] >= requiredAmount) {
            // Slot complete — reroll
            data.rerollCounter++;
            // Both slots' progress is cleared even though only one finished, since both foods are
            // replaced.
            data.resetSubProgress();

            // Store current as previous, roll new foods
            data.previousFoods[0] = data.currentFoods[0];
            data.previousFoods[1] = data.currentFoods[1];
            ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.getRandom());
            data.currentFoods[0] = newFoods[0];
            data.currentFoods[1] = newFoods[1];

            // Enough rerolls — grant heart
            int rerollsPerHeart = SoftHardcoreConfig.REROLLS_PER_HEART.get();
            // With REROLLS_PER_HEART at 3, the third completed slot grants a heart and sets the
            // counter back to 0. Once gainHeart reaches maxHearts, later food is ignored by the
            // max-hearts check above.
            if (data.rerollCounter >= rerollsPerHeart) {
                data.gainHeart(maxHearts);
                data.rerollCounter = 0;
            }

            // Runs on every completed slot, not only when a heart was gained, so the attribute
            // stays in step with the data.
            applyMaxHealth(player, data);
        }

        // Reached on every tracked bite, so the client's remaining-count display updates after
        // each one.
        player.setData(SoftHardcoreAttachments.PLAYER_PROGRESS, data);
        SoftHardcoreNetworking.syncToClient(player);
    }

    /**
     * Lets tracked foods and enchanted golden apples be eaten even when the
     * player is not hungry. Does nothing once the player is at max hearts.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.isCreative()) return;

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int maxHearts = SoftHardcoreConfig.MAX_HEARTS.get();

        // If at max hearts, let the item be used normally
        if (data.isAtMaxHearts(maxHearts)) return;

        net.minecraft.world.item.ItemStack held = player.getItemInHand(event.getHand());
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(held.getItem());

        // Check if this is a tracked food or an EGA
        boolean isTracked = itemId.equals(data.currentFoods[0]) || itemId.equals(data.currentFoods[1]);
        boolean isEGA = held.getItem() == Items.ENCHANTED_GOLDEN_APPLE;

        // canEat(false) is false when the hunger bar is full, and only then is eating forced; a
        // hungry player takes the normal path. Items without food properties are left alone.
        if ((isTracked || isEGA) && held.getFoodProperties(player) != null && !player.canEat(false)) {
            // Start eating even though the hunger bar is full
            player.startUsingItem(event.getHand());
            // Cancelling with a CONSUME result ends the right-click here, so the normal item use
            // does not run after eating has started.
            event.setCancellationResult(InteractionResult.CONSUME);
            event.setCanceled(true);
        }
    }

    // === Player Logged In ===

    @SubscribeEvent
    public static void onPlayerLogIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        int maxHearts = SoftHardcoreConfig.MAX_HEARTS.get();

        initPlayerData(player, data, maxHearts);
        // Written back at once, so the foods rolled on a first login are stored.
        player.setData(SoftHardcoreAttachments.PLAYER_PROGRESS, data);

        applyMaxHealth(player, data);

        // Set spectator mode if heartless
        if (data.isSpectator() && !player.isCreative()) {
            // Creative players with zero hearts are not moved to spectator on login.
            player.setGameMode(GameType.SPECTATOR);
        }

        SoftHardcoreNetworking.syncToClient(player);
    }

    // === Player Dimension Change ===

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerProgressData data = player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
        // Max health is reapplied and the data synced after the change; no initialisation happens
        // here.
        applyMaxHealth(player, data);
        SoftHardcoreNetworking.syncToClient(player);
    }

    // === Helpers ===

    private static void initPlayerData(ServerPlayer player, PlayerProgressData data, int maxHearts) {
        // Only uninitialised data is touched: the heart count is set to the configured maximum,
        // and two foods are rolled with null as the previous pair. Already initialised data,
        // including its heart count, is left as it is.
        if (data.needsInit()) {
            data.currentMaxHearts = maxHearts;
            ResourceLocation[] foods = FoodPoolManager.rollTwoFoods(null, player.getRandom());
            data.currentFoods[0] = foods[0];
            data.currentFoods[1] = foods[1];
        }
    }

    private static void applyMaxHealth(ServerPlayer player, PlayerProgressData data) {
        AttributeInstance attr = player.getAttribute(Attributes.MAX_HEALTH);
        if (attr != null) {
            // Each heart is two health points; for example, 7 hearts give a base max health of
            // 14.0.
            double maxHealth = data.currentMaxHearts * 2.0;
            attr.setBaseValue(maxHealth);
            // Cap current health to new max
            if (player.getHealth() > player.getMaxHealth()) {
                player.setHealth(player.getMaxHealth());
            }
        }
    }
}
