/*
 * The stand-in game, not Minecraft: loads the mod as NeoForge's loader would, keeps one world, and
 * plays the lines it reads from standard input (README lists them), printing what happens.
 */
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Each input line is split on whitespace and dispatched to a handler that changes the one
 * ServerLevel or posts the matching NeoForge event; runtime and command-syntax errors are printed
 * and reading goes on. Client and server share one thread here, and the local player is itself a
 * ServerPlayer, unlike Minecraft's separate LocalPlayer.
 */
public class StandInGame {
    /** The mod is loaded once a run, as in the game; each StandInGame is a new world. */
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    public static List<KeyMapping> keyMappings;

    public final ServerLevel level = new ServerLevel();
    private final Map<UUID, CompoundTag> savedData = new HashMap<>();
    private String localName;

    static {
        System.setProperty("log4j2.level", "INFO");
    }

    public StandInGame() throws Exception {
        Minecraft.getInstance().player = null;
        if (dispatcher == null) load();
    }

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            game.run(line);
        }
    }

    /** Finds the mod by its neoforge.mods.toml, constructs it, registers its subscribers and posts the registration events. */
    private static void load() throws Exception {
        URL toml = StandInGame.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        // Only the first mod listed in the file is loaded, where NeoForge loads every mod entry.
        String modId = mods.get(0).get("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, StandInGame.class.getClassLoader()));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only a public constructor taking exactly an IEventBus and a ModContainer is
                // used; NeoForge also accepts mod constructors with other parameter sets, such as
                // none or one with a Dist.
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        keyMappings = modBus.post(new RegisterKeyMappingsEvent()).getMappings();
        dispatcher = NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(new CommandDispatcher<>())).getDispatcher();
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "login" -> login(a[1]);
                case "logout" -> logout(player(a[1]));
                case "respawn" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player(a[1])));
                case "dimension" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player(a[1])));
                case "set" -> level.setBlock(pos(a, 1), block(a[4]), 3);
                case "fill" -> BlockPos.betweenClosedStream(pos(a, 1), pos(a, 4)).forEach(p -> level.setBlock(p, block(a[7]), 3));
                case "get" -> System.out.println(level.getBlockState(pos(a, 1)));
                case "count" -> {
                    BlockState wanted = block(a[1]);
                    System.out.println(level.blocks.values().stream().filter(s -> s == wanted).count() + " " + a[1]);
                }
                case "tp" -> local().moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                        Float.parseFloat(a[4]), Float.parseFloat(a[5]));
                case "hold" -> local().setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item(a[1])));
                case "break" -> breakBlock(pos(a, 1));
                case "key" -> {
                    for (KeyMapping key : keyMappings) if (key.matches(Character.toUpperCase(a[1].charAt(0)), 0)) key.click();
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
                }
                case "tick" -> tick(Integer.parseInt(a[1]));
                case "screen" -> screen();
                case "inv" -> inventory();
                case "as" -> command(player(a[1]), 0, line.substring(line.indexOf('/') + 1));
                case "suggest" -> System.out.println("suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(
                        line.substring(line.indexOf('/') + 1), new CommandSourceStack(level, local(), 4)).join().getList()));
                default -> {
                    if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown line");
                    command(local(), 4, line.trim().substring(1));
                }
            }
        } catch (RuntimeException | CommandSyntaxException e) {
            System.out.println("Error in '" + line.trim() + "': " + e.getMessage());
        }
    }

    private void login(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        CompoundTag saved = savedData.get(player.getUUID());
        if (saved != null) player.getPersistentData().merge(saved);
        level.players().removeIf(p -> p.getUUID().equals(player.getUUID()));
        level.players().add(player);
        if (localName == null) localName = name;
        if (name.equals(localName)) Minecraft.getInstance().player = player;
        System.out.println(name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        level.players().remove(player);
        // Persistent data survives a logout only in this in-memory map for the life of this game;
        // Minecraft writes it to the player's save file.
        savedData.put(player.getUUID(), player.getPersistentData());
        if (Minecraft.getInstance().player == player) Minecraft.getInstance().player = null;
        System.out.println(player.getName().getString() + " left the game");
    }

    /** The local player's break: the break event, then the block's own drops on the ground, then its removal. */
    private void breakBlock(BlockPos pos) {
        ServerPlayer player = local();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) {
            System.out.println("Cannot break " + state + " at " + pos);
            return;
        }
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        // Drops are spawned before the block is removed here; Minecraft's server removes the block
        // first and only then calls playerDestroy, passing the block entity instead of null.
        state.getBlock().playerDestroy(level, player, pos, state, null, player.getMainHandItem());
        level.removeBlock(pos, false);
        System.out.println(player.getName().getString() + " broke " + state + " at " + pos);
    }

    /**
     * Each tick posts one client tick and then a post-tick for every player, all on one thread;
     * Minecraft runs client and server ticks on separate threads and also fires pre-tick events.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            for (ServerPlayer player : List.copyOf(level.players())) {
                player.tickCount++;
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
        }
    }

    private void screen() {
        System.out.println("--- screen ---");
        Camera camera = new Camera(local().getEyePosition());
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), camera));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics()));
        System.out.println("--- end of screen ---");
    }

    private void inventory() {
        ServerPlayer player = local();
        System.out.println("held: " + player.getMainHandItem());
        System.out.println("inventory: " + player.getInventory().items.stream().filter(s -> !s.isEmpty())
                .map(String::valueOf).collect(Collectors.joining(", ")));
        System.out.printf("exhaustion: %.3f%n", player.getExhaustion());
        System.out.println("on the ground: " + level.entities.stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem() + " at " + e.getX() + " " + e.getY() + " " + e.getZ())
                .collect(Collectors.joining(", ")));
    }

    private void command(ServerPlayer player, int permissionLevel, String command) {
        CommandSourceStack source = new CommandSourceStack(level, player, permissionLevel);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private ServerPlayer local() {
        if (Minecraft.getInstance().player == null) throw new IllegalStateException("no local player: log in first");
        return (ServerPlayer) Minecraft.getInstance().player;
    }

    private ServerPlayer player(String name) {
        return level.players().stream().filter(p -> p.getName().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player named " + name));
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static BlockState block(String name) {
        if (!Blocks.BY_NAME.containsKey(name)) throw new IllegalArgumentException("unknown block " + name);
        return Blocks.BY_NAME.get(name).defaultBlockState();
    }

    private static Item item(String name) {
        if (!Items.BY_NAME.containsKey(name)) throw new IllegalArgumentException("unknown item " + name);
        return Items.BY_NAME.get(name);
    }
}
