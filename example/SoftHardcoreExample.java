// Plays the host's part for the mod, over the stand-in in stubs/: NeoForge's loader, then a single-player game
// (server and client in one process) driven by commands read from standard input.
import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.client.*;
import com.example.softhardcore.event.SoftHardcoreEvents;
import com.example.softhardcore.network.ClientboundSyncPayload;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Player progress lives in the player's attachments, which are read from run/playerdata/Dev.json
 * before the command loop and written back only once standard input ends.
 */
public class SoftHardcoreExample {

    /**
     * The setup order matters: the constructor must run before configs load, since it registers
     * the config spec, and before the payload event is posted, since it adds
     * SoftHardcoreNetworking::register as the listener that event reaches.
     */
    public static void main(String[] args) throws IOException {
        // === The loader ===
        IEventBus modBus = BusBuilder.builder().build();
        // The path is the folder where the mod's config file, softhardcore-common.toml, is kept.
        ModContainer container = new ModContainer("softhardcore", modBus, Path.of("run/config"));
        new SoftHardcoreMod(modBus, container);
        // Registering classes rather than instances subscribes their static handler methods, so
        // one set of handlers serves whichever player object is current.
        NeoForge.EVENT_BUS.register(SoftHardcoreEvents.class);
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        // This is the first load; the reload command later passes true to read edited files again.
        container.loadConfigs(false);
        // Posted by hand once listeners exist, so the sync payload is registered before the login
        // event sends the first sync.
        modBus.post(new RegisterPayloadHandlersEvent());

        // === The game ===
        Path save = Path.of("run/playerdata/Dev.json");
        ServerPlayer player = new ServerPlayer();
        // Without a save file the attachment starts from PlayerProgressData.createDefault(), the
        // default its type is built with.
        if (Files.exists(save)) player.loadAttachments(JsonParser.parseString(Files.readString(save)).getAsJsonObject());
        // Client-side handlers look the player up here, so this must point at the current player
        // object; respawn replaces it.
        Minecraft.getInstance().player = player;
        // Login comes before the first status line; until a sync reaches ClientDataCache, status
        // prints health and game mode only.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        status(player);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line splits into one empty word, which falls through to the help text.
            String[] words = line.trim().split("\\s+");
            // Without a second word the id is air; an id with no colon gets the minecraft
            // namespace, so "eat bread" looks up minecraft:bread, and an unregistered id yields
            // air.
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(words.length > 1 ? words[1] : "air"));
            switch (words[0]) {
                // Posts only the finish of eating, skipping the right-click path that use takes.
                case "eat" -> NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item, 1)));
                case "use" -> {
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 1));
                    // A handler may start using the held stack in response; if none does, the use
                    // item stays empty.
                    NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
                    ItemStack used = player.getUseItem();
                    System.out.println(used.isEmpty() ? "not eaten" : "starts eating " + words[1]);
                    // Only a stack that began being used is finished, as if it were eaten to the
                    // end.
                    if (!used.isEmpty()) NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, used));
                    // Clears the use state whether or not eating happened, so the next command
                    // starts with nothing in use.
                    player.stopUsingItem();
                }
                case "die" -> {
                    // Health drops to zero before the death event is posted, as it does before a
                    // death in the game.
                    player.setHealth(0.0F);
                    NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
                }
                case "respawn" -> {
                    // respawn returns a new player object; the progress attachment reaches it
                    // because its type is built with copyOnDeath.
                    player = player.respawn();
                    // Must follow the new player before the respawn event, or client handlers
                    // would still see the dead one.
                    Minecraft.getInstance().player = player;
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                }
                // Only the event is posted; the player stays where it is.
                case "dimension" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                // Game mode changes post no event; the next eat, use or inventory command sees the
                // new mode.
                case "creative" -> player.setGameMode(GameType.CREATIVE);
                case "survival" -> player.setGameMode(GameType.SURVIVAL);
                case "inventory" -> inventory(player);
                // Rereads config files; the mod's Reloading listener clears the food pool cache,
                // so the next roll parses the edited pool.
                case "reload" -> container.loadConfigs(true);
                default -> System.out.println("commands: eat <item>, use <item>, die, respawn, dimension, creative, survival, inventory, reload");
            }
            // Runs after every line, unknown commands included.
            status(player);
        }
        // Creates run/playerdata when absent, then writes the attachments in the JSON form that is
        // read back at the next start.
        Files.createDirectories(save.getParent());
        Files.writeString(save, player.saveAttachments().toString());
    }

    /** Opens the inventory, draws one frame, prints what was drawn and the display slots, and closes it. */
    private static void inventory(ServerPlayer player) {
        InventoryScreen screen = new InventoryScreen(player);
        AbstractContainerMenu menu = screen.getMenu();
        // Counted before init so the slots that handlers append can be listed by their index past
        // this count.
        int vanillaSlots = menu.slots.size();
        // Init.Post is where handlers may append display slots to the menu.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        GuiGraphics graphics = new GuiGraphics();
        // The background render fills graphics.drawn with one text line per draw call, printed
        // next.
        NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(screen, graphics));
        graphics.drawn.forEach(System.out::println);
        // With no slots appended the sublist is empty and nothing prints.
        menu.slots.subList(vanillaSlots, menu.slots.size()).forEach(slot -> System.out.println(
                "display slot: " + BuiltInRegistries.ITEM.getKey(slot.getItem().getItem()) + " x" + slot.getItem().getCount()));
        // Closing is where appended slots go away again; the printed count shows whether they did.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(screen));
        System.out.println("inventory closed: " + menu.slots.size() + " slots");
    }

    /** What the game shows, and the progress the client was last sent. */
    private static void status(ServerPlayer player) {
        ClientboundSyncPayload data = ClientDataCache.getData();
        // Progress reads subProgress of requiredAmount for each of the two foods, for example
        // "minecraft:bread 1/3" with the default pool.
        System.out.printf("max health %.1f, health %.1f, %s%s%n", player.getMaxHealth(), player.getHealth(), player.getGameMode(),
                data == null ? "" : String.format(" | hearts %d/%d, rerolls %d/%d, %s %d/%d, %s %d/%d",
                        data.currentMaxHearts(), data.configMaxHearts(), data.rerollCounter(), data.rerollsPerHeart(),
                        data.food0(), data.subProgress0(), data.requiredAmount0(), data.food1(), data.subProgress1(), data.requiredAmount1()));
    }
}
