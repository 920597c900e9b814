/*
 * Exercises the mod by posting game events against one shared mod load: the mod bus, config folder
 * and listeners are set up once, while each test gets its own player that logs in before the test
 * body runs. Config changes go through config(), which rewrites the toml and reloads, and after
 * each test the file is emptied and reloaded again. Tests then check the player's progress
 * attachment, max health and game mode, the payload held in ClientDataCache and the lines recorded
 * by GuiGraphics.
 */
package com.example.softhardcore;

import static org.junit.jupiter.api.Assertions.*;

import com.example.softhardcore.client.*;
import com.example.softhardcore.data.*;
import com.example.softhardcore.event.SoftHardcoreEvents;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SoftHardcoreTest {
    @TempDir static Path dir;
    static ModContainer container;
    /**
     * JUnit's default lifecycle makes a new class instance per test method, so each test starts
     * with a fresh player, while static state such as ClientDataCache carries over between tests.
     */
    ServerPlayer player = new ServerPlayer();

    @BeforeAll
    static void loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer("softhardcore", modBus, dir);
        // The constructor registers the config spec and the payload listener, so it has to come
        // before loadConfigs and the payload event.
        new SoftHardcoreMod(modBus, container);
        NeoForge.EVENT_BUS.register(SoftHardcoreEvents.class);
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        container.loadConfigs(false);
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    @BeforeEach
    void logIn() {
        // Set before login so client handlers read this test's player rather than the previous
        // test's.
        Minecraft.getInstance().player = player;
        post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @AfterEach
    void config() throws Exception {
        // Writes an empty file and reloads, undoing the config() lines a test wrote.
        config(new String[0]);
    }

    static void config(String... lines) throws Exception {
        // The lines become the whole file, so keys from an earlier call are dropped.
        Files.writeString(dir.resolve("softhardcore-common.toml"), String.join("\n", lines));
        // Reloading lets the mod clear its cached food pool, so the next roll parses the new list.
        container.loadConfigs(true);
    }

    /**
     * NeoForge's post returns the event it was given, which lets callers read isCanceled
     * afterwards.
     */
    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    PlayerProgressData data() {
        return player.getData(SoftHardcoreAttachments.PLAYER_PROGRESS);
    }

    /**
     * Each bite is its own finish event with a one-item stack; times of zero posts nothing.
     */
    void eat(ResourceLocation food, int times) {
        for (int i = 0; i < times; i++) post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(BuiltInRegistries.ITEM.get(food), 1)));
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    static ResourceLocation[] roll(String pool, ResourceLocation... recent) throws Exception {
        config("foodPool = [" + pool + "]");
        // The random source always returns bound - 1, the top choice, so rolls are predictable; an
        // empty recent list is passed as null.
        return FoodPoolManager.rollTwoFoods(recent.length > 0 ? recent : null, bound -> bound - 1);
    }

    @Test
    void modLoadWritesDefaultConfig() throws Exception {
        assertTrue(Files.readString(dir.resolve("softhardcore-common.toml")).contains("maxHearts = 10"));
    }

    @Test
    void firstLoginRollsTwoFoodsAndSyncs() {
        // Ten default hearts give 20.0 max health, two health points per heart, just as 7 hearts
        // give 14.0 in the dimension test.
        assertNotEquals(data().currentFoods[0], data().currentFoods[1]);
        assertEquals(20.0F, player.getMaxHealth());
        assertEquals(data().currentFoods[1], ClientDataCache.getData().food1());
        // With zero max hearts a later login puts the player into spectator.
        data().currentMaxHearts = 0;
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(GameType.SPECTATOR, player.getGameMode());
    }

    @Test
    void finishingASlotRerollsAndEnoughRerollsGiveAHeart() {
        // Nine hearts keeps progress active; with three rerolls per heart, finishing one slot
        // raises the counter from 1 to 2 and finishing the other raises it to 3, which grants the
        // tenth heart and resets it to 0.
        data().currentMaxHearts = 9;
        data().rerollCounter = 1;
        List<ResourceLocation> old = List.of(data().currentFoods);
        eat(old.get(0), FoodPoolManager.getRequiredAmount(old.get(0)));
        assertEquals(2, data().rerollCounter);
        // Finishing one slot replaces both foods, and neither new food repeats an old one.
        assertTrue(Arrays.stream(data().currentFoods).noneMatch(old::contains));
        eat(data().currentFoods[1], FoodPoolManager.getRequiredAmount(data().currentFoods[1]));
        assertEquals(0, data().rerollCounter);
        assertEquals(20.0F, player.getMaxHealth());
    }

    @Test
    void untrackedFoodMaxHeartsAndCreativeChangeNothing() {
        // At the default ten hearts, the maximum, progress is paused; then a stick is not a
        // tracked food, and creative mode blocks eating progress, so both slots stay at 0.
        eat(data().currentFoods[0], 1);
        data().currentMaxHearts = 9;
        eat(id("stick"), 1);
        player.setGameMode(GameType.CREATIVE);
        eat(data().currentFoods[0], 1);
        assertArrayEquals(new int[2], data().subProgress);
    }

    @Test
    void enchantedGoldenAppleGivesAHeartBelowMaxOnly() {
        data().currentMaxHearts = 8;
        data().subProgress[0] = 1;
        // From 8 hearts the apple gives a ninth, so 18.0 health, and clears slot 0's progress.
        eat(id("enchanted_golden_apple"), 1);
        assertEquals(0, data().subProgress[0]);
        assertEquals(18.0F, player.getMaxHealth());
        // At the maximum the apple gives nothing.
        data().currentMaxHearts = 10;
        eat(id("enchanted_golden_apple"), 1);
        assertEquals(10, data().currentMaxHearts);
    }

    boolean rightClick(Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 1));
        // True when a handler cancelled the right-click with this item in the main hand.
        return post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)).isCanceled();
    }

    @Test
    void rightClickEatsOnlyTrackedFoodWithFullHungerBar() {
        // Below max hearts, so tracked foods can be eaten; a stick is ignored.
        data().currentMaxHearts = 9;
        assertTrue(rightClick(BuiltInRegistries.ITEM.get(data().currentFoods[0])));
        assertFalse(rightClick(Items.STICK));
    }

    @Test
    void deathTakesAHeartAndResetsProgressRespawnCarriesIt() {
        data().currentMaxHearts = 1;
        data().rerollCounter = 2;
        ResourceLocation[] old = data().currentFoods.clone();
        // One heart minus one on death leaves zero hearts.
        post(new LivingDeathEvent(player));
        // Reassigning the field makes data() read the respawned player's carried attachment.
        player = player.respawn();
        post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals(0, data().rerollCounter);
        // The reset moved the foods that were current at death into previousFoods.
        assertArrayEquals(old, data().previousFoods);
        assertEquals(0.0F, player.getMaxHealth());
        assertEquals(GameType.SPECTATOR, player.getGameMode());
    }

    @Test
    void withoutResetOnDeathProgressStays() throws Exception {
        // With reset off, the counter survives the death event.
        config("resetOnDeath = false");
        data().rerollCounter = 2;
        post(new LivingDeathEvent(player));
        assertEquals(2, data().rerollCounter);
    }

    @Test
    void dimensionChangeReappliesMaxHealthAndSyncsTheClient() {
        data().currentMaxHearts = 7;
        data().subProgress[1] = 2;
        // The event reapplies 7 hearts as 14.0 max health and resends progress, including slot 1's
        // count of 2.
        post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        assertEquals(14.0F, player.getMaxHealth());
        assertEquals(2, ClientDataCache.getData().subProgress1());
    }

    @Test
    void progressIsSavedWithThePlayer() {
        data().subProgress[1] = 2;
        ServerPlayer loaded = new ServerPlayer();
        // A round trip through saved attachments onto a new player keeps slot progress.
        loaded.loadAttachments(player.saveAttachments());
        assertEquals(2, loaded.getData(SoftHardcoreAttachments.PLAYER_PROGRESS).subProgress[1]);
    }

    @Test
    void inventoryShowsFoodsAndProgressBarThenRemovesSlots() {
        data().currentMaxHearts = 9;
        data().rerollCounter = 1;
        data().subProgress[0] = 1;
        // The overlay shows because 9 is below the default maximum of 10, which is read from the
        // synced payload.
        SoftHardcoreNetworking.syncToClient(player);
        InventoryScreen screen = new InventoryScreen(player);
        post(new ScreenEvent.Init.Post(screen));
        post(new ScreenEvent.Init.Post(screen)); // a resize
        GuiGraphics graphics = new GuiGraphics();
        post(new ContainerScreenEvent.Render.Background(screen, graphics));
        // Index 46 is the first slot past the 46 the inventory menu has on its own, so it is the
        // first appended display slot.
        ItemStack shown = screen.getMenu().slots.get(46).getItem();
        assertEquals(BuiltInRegistries.ITEM.get(data().currentFoods[0]), shown.getItem());
        // The count shows what is still to eat: the required amount minus the one already eaten.
        assertEquals(FoodPoolManager.getRequiredAmount(data().currentFoods[0]) - 1, shown.getCount());
        // The progress bar is drawn through a clip rectangle whose position follows from the fixed
        // 427x240 screen and the centred 176x166 inventory.
        assertTrue(graphics.drawn.contains("scissor 260,92 to 271,97"));
        // Exactly two textures are drawn and found on the classpath; a texture that is not found
        // is marked "missing" in its recorded line.
        assertEquals(2, graphics.drawn.stream().filter(line -> line.startsWith("blit") && !line.contains("missing")).count());
        post(new ScreenEvent.Closing(screen));
        // After closing, the menu is back to its own 46 slots, so the repeated init left no extra
        // slots behind.
        assertEquals(46, screen.getMenu().slots.size());
    }

    @Test
    void noDisplaySlotsAtMaxHeartsOrInCreative() {
        InventoryScreen screen = new InventoryScreen(player);
        // At ten hearts the first init appends nothing.
        post(new ScreenEvent.Init.Post(screen));
        data().currentMaxHearts = 9;
        SoftHardcoreNetworking.syncToClient(player);
        // Even with the overlay allowed by the 9-heart sync, creative mode keeps the next init
        // from appending slots.
        player.setGameMode(GameType.CREATIVE);
        post(new ScreenEvent.Init.Post(screen));
        assertEquals(46, screen.getMenu().slots.size());
    }

    @Test
    void reloadedPoolIsUsedForTheNextRoll() throws Exception {
        // Entries without weight or amount; the death's reset rolls again from the reloaded
        // two-food pool, so both foods must be chosen.
        config("foodPool = [\"cookie\", \"carrot\"]");
        post(new LivingDeathEvent(player));
        assertEquals(Set.of(id("cookie"), id("carrot")), Set.of(data().currentFoods));
    }

    @Test
    void poolEntriesParseWithMissingFieldsAsOne() throws Exception {
        config("foodPool = [\"bread,3\", \"cookie\"]");
        // "bread,3" parses to weight 3 and amount 1, and a bare "cookie" to 1 and 1.
        assertEquals(List.of(new FoodPoolManager.FoodEntry(id("bread"), 3, 1), new FoodPoolManager.FoodEntry(id("cookie"), 1, 1)),
                FoodPoolManager.getPool());
    }

    @Test
    void rollPicksByWeightAndExcludesRecentFoodsOnlyAboveFourEntries() throws Exception {
        // Top draws give bread first although apple weighs 3, then apple as the only food left.
        assertArrayEquals(new ResourceLocation[]{id("bread"), id("apple")}, roll("\"apple,3\", \"bread\""));
        ResourceLocation[] recent = {id("cookie"), id("carrot")};
        // With four entries the recent foods are not excluded, and the top draws return the recent
        // pair itself.
        assertArrayEquals(recent, roll("\"apple\", \"bread\", \"carrot\", \"cookie\"", recent));
        // With five entries cookie and carrot are excluded, leaving apple, bread and cooked_beef,
        // and the top draws give cooked_beef then bread.
        assertArrayEquals(new ResourceLocation[]{id("cooked_beef"), id("bread")}, roll("\"apple\", \"bread\", \"carrot\", \"cookie\", \"cooked_beef\"", recent));
    }

    @Test
    void smallPoolsFallBack() throws Exception {
        // An empty pool falls back to apple and bread.
        assertArrayEquals(new ResourceLocation[]{id("apple"), id("bread")}, roll(""));
        // One distinct food fills both slots, whether it is listed once or twice.
        assertArrayEquals(new ResourceLocation[]{id("cookie"), id("cookie")}, roll("\"cookie\""));
        assertArrayEquals(new ResourceLocation[]{id("cookie"), id("cookie")}, roll("\"cookie\", \"cookie\""));
    }

    @Test
    void heartsFloorAtZeroAndCapAtMaxAndEitherUnsetFoodNeedsInit() {
        PlayerProgressData fresh = PlayerProgressData.createDefault(1);
        // Gaining at a maximum of 1 returns false, and two losses stop at 0 rather than going
        // negative.
        assertFalse(fresh.gainHeart(1));
        fresh.loseHeart();
        fresh.loseHeart();
        assertEquals(0, fresh.currentMaxHearts);
        // One food set while the other is still unset counts as needing init.
        fresh.currentFoods[0] = id("bread");
        assertTrue(fresh.needsInit());
    }
}
