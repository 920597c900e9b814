/*
 * Shows two read-only item slots and a progress bar on the survival inventory screen, built from
 * the synced data in ClientDataCache. When the screen opens, onScreenInit appends two DisplaySlot
 * instances, backed by one shared two-slot container, to the screen's menu. onScreenClose strips
 * them off the end of the menu again, and the static slotsAdded flag links the two handlers so the
 * pair is added at most once per opening. Each background render refills the container from the
 * cache, draws the slot frames by hand and fills the bar by rerollCounter over rerollsPerHeart.
 */
package com.example.softhardcore.client;

import com.example.softhardcore.SoftHardcoreMod;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * Handles injecting the 2 display-only slots into the player inventory screen
 * and drawing their backgrounds and the reroll progress bar.
 */
@EventBusSubscriber(modid = "softhardcore", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Shared by both display slots for the life of the client. Index 0 mirrors food0 and index 1
     * mirrors food1, and the contents are overwritten on every render.
     */
    private static final SimpleContainer displayContainer = new SimpleContainer(2);
    private static DisplaySlot slot0;
    private static DisplaySlot slot1;
    /**
     * True between a successful add and the next close. It is checked on open so that a repeated
     * init on the same screen does not append a second pair.
     */
    private static boolean slotsAdded = false;

    // Progbar textures
    private static final ResourceLocation PROGBAR_EMPTY = ResourceLocation.fromNamespaceAndPath("softhardcore", "textures/gui/progbar_empty.png");
    /**
     * Both textures are drawn at BAR_WIDTH by BAR_HEIGHT. The full one is clipped to the filled
     * width instead of being scaled.
     */
    private static final ResourceLocation PROGBAR_FULL = ResourceLocation.fromNamespaceAndPath("softhardcore", "textures/gui/progbar_full.png");

    // Slot coordinates (relative to inventory top-left)
    private static final int SLOT0_X = 134;
    private static final int SLOT1_X = 152; // slot0_x + 18
    private static final int SLOT_Y = 62;

    // Progbar geometry
    private static final int BAR_X = 135; // 1px right of slot0
    /**
     * The bar sits just above the slot row: it ends at 55 + 5 = 60, two pixels above the slot
     * frames, which start at SLOT_Y - 1 = 61.
     */
    private static final int BAR_Y = 55;
    private static final int BAR_WIDTH = 32;
    private static final int BAR_HEIGHT = 5;

    /**
     * Requires the cache to allow the UI and a present, non-creative player. Both slot injection
     * and rendering use this gate.
     */
    private static boolean shouldShow() {
        if (!ClientDataCache.shouldShowUI()) return false;
        var player = net.minecraft.client.Minecraft.getInstance().player;
        return player != null && !player.isCreative();
    }

    // === Add display-only slots when inventory opens ===

    @SubscribeEvent
    public static void onScreenInit(net.neoforged.neoforge.client.event.ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            // Nothing is added when the UI is hidden at open time, and onScreenClose then skips
            // removal because slotsAdded stays false.
            if (!shouldShow() || slotsAdded) return;

            try {
                net.minecraft.world.inventory.AbstractContainerMenu menu = screen.getMenu();

                // Create display-only slots
                slot0 = new DisplaySlot(displayContainer, 0, SLOT0_X, SLOT_Y);
                slot1 = new DisplaySlot(displayContainer, 1, SLOT1_X, SLOT_Y);

                // Each addSlot appends to the end of the menu, which is where onScreenClose
                // expects to find these two.
                menu.addSlot(slot0);
                menu.addSlot(slot1);
                slotsAdded = true;

                // Update display with current cached data
                var data = ClientDataCache.getData();
                if (data != null) {
                    updateDisplayItems(data);
                }
            } catch (Exception e) {
                SoftHardcoreMod.LOGGER.warn("Failed to add display slots to inventory", e);
                // Resetting the flag lets the next opening retry the injection.
                slotsAdded = false;
            }
        }
    }

    // === Remove display slots when inventory closes ===

    @SubscribeEvent
    public static void onScreenClose(net.neoforged.neoforge.client.event.ScreenEvent.Closing event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            if (!slotsAdded) return;

            try {
                AbstractContainerMenu menu = screen.getMenu();
                // Remove our 2 display slots from the end
                int totalSlots = menu.slots.size();
                if (totalSlots >= 2) {
                    // Removing the last index first keeps the second index valid. With 48 slots,
                    // index 47 goes first, and index 46 is then the last one.
                    menu.slots.remove(totalSlots - 1);
                    menu.slots.remove(totalSlots - 2);
                    // Also clean up lastSlots and remoteSlots arrays
                    int lastSlotsSize = menu.lastSlots.size();
                    // Vanilla addSlot also grows lastSlots and remoteSlots by one entry each. They
                    // are trimmed the same way so they keep the same length as slots.
                    if (lastSlotsSize >= 2) {
                        menu.lastSlots.remove(lastSlotsSize - 1);
                        menu.lastSlots.remove(lastSlotsSize - 2);
                    }
                    int remoteSlotsSize = menu.remoteSlots.size();
                    if (remoteSlotsSize >= 2) {
                        menu.remoteSlots.remove(remoteSlotsSize - 1);
                        menu.remoteSlots.remove(remoteSlotsSize - 2);
                    }
                }
            } catch (Exception e) {
                SoftHardcoreMod.LOGGER.warn("Failed to remove display slots from inventory", e);
            }

            // Cleared even when removal threw, so the next opening always tries a fresh add.
            slotsAdded = false;
        }
    }

    // === Render slot backgrounds + progress bar ===

    @SubscribeEvent
    public static void onRenderBackground(net.neoforged.neoforge.client.event.ContainerScreenEvent.Render.Background event) {
        if (event.getContainerScreen() instanceof InventoryScreen screen) {
            if (!shouldShow()) return;

            var data = ClientDataCache.getData();
            if (data == null) return;

            // Refreshed every frame so the stack counts follow newly synced data while the screen
            // stays open.
            updateDisplayItems(data);

            var g = event.getGuiGraphics();
            int guiLeft = screen.getGuiLeft();
            int guiTop = screen.getGuiTop();

            // Draw slot backgrounds manually
            drawSlotBackground(g, guiLeft + SLOT0_X - 1, guiTop + SLOT_Y - 1);
            // Frames are drawn one pixel up and left of each slot position. This gives an 18 by 18
            // outer square with a lighter 16 by 16 inner area where the item sits.
            drawSlotBackground(g, guiLeft + SLOT1_X - 1, guiTop + SLOT_Y - 1);

            // Draw progress bar above slots
            int barX = guiLeft + BAR_X;
            int barY = guiTop + BAR_Y;

            // Empty progress bar background
            g.blit(PROGBAR_EMPTY, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

            // Fill based on rerollCounter / rerollsPerHeart
            int rc = data.rerollCounter();
            int rph = data.rerollsPerHeart();
            // A zero or negative rerollsPerHeart, or an empty counter, leaves only the empty bar.
            // This also keeps the division below from using a zero divisor.
            if (rph > 0 && rc > 0) {
                // The float ratio is scaled to pixels and rounded. For example, 3 of 5 rerolls
                // gives 0.6 * 32 = 19.2, so 19 pixels are filled.
                int fillWidth = Math.round((float) rc / rph * BAR_WIDTH);
                if (fillWidth > 0) {
                    // The scissor box limits the full texture to the first fillWidth columns, so
                    // the bar fills from left to right. disableScissor must follow, or later
                    // drawing on this screen would stay clipped.
                    g.enableScissor(barX, barY, barX + fillWidth, barY + BAR_HEIGHT);
                    g.blit(PROGBAR_FULL, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
                    g.disableScissor();
                }
            }
        }
    }

    // === Update display items from cached data ===

    private static void updateDisplayItems(com.example.softhardcore.network.ClientboundSyncPayload data) {
        displayContainer.setItem(0, createDisplayStack(data.food0(), data.subProgress0(), data.requiredAmount0()));
        displayContainer.setItem(1, createDisplayStack(data.food1(), data.subProgress1(), data.requiredAmount1()));
    }

    /**
     * The stack count shows how many more of that food are needed. For example, required 8 with
     * progress 3 gives a stack of 5.
     */
    private static net.minecraft.world.item.ItemStack createDisplayStack(net.minecraft.resources.ResourceLocation foodId, int progress, int required) {
        var item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(foodId);
        if (item == null) return net.minecraft.world.item.ItemStack.EMPTY;
        int remaining = required - progress;
        // A finished or overshot slot still shows a single item instead of an empty stack.
        if (remaining <= 0) remaining = 1; // At least show something
        return new net.minecraft.world.item.ItemStack(item, remaining);
    }

    // === Drawing helpers ===

    private static void drawSlotBackground(net.minecraft.client.gui.GuiGraphics g, int x, int y) {
        // Dark background
        g.fill(x, y, x + 18, y + 18, 0xFF8B8B8B);
        // Lighter center
        g.fill(x + 1, y + 1, x + 17, y + 17, 0xFFC6C6C6);
    }
}
