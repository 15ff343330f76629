// Stand-in for the Minecraft server's console (the server is not served here): it loads the plugin
// and turns each line of standard input into what a player or the console does on a real server.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The lines it reads are listed in the README. Its server folder is the directory it is given.
 */
public class Console {
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    private final Server server;

    public Console(File folder) throws ReflectiveOperationException {
        server = new Server(folder);
        Bukkit.setServer(server);
        server.loadPlugin();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!console.server.isStopped() && (line = in.readLine()) != null) {
            try {
                console.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        console.server.shutdown();
    }

    /**
     * Does what one line says, then prints "(cancelled)" if a listener cancelled the event it fired.
     */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        List<String> withPlayer = List.of("op", "as", "click", "inv", "pickup", "kill", "advancement", "use",
                "break", "place", "damage", "drop", "die", "respawn", "quit");
        Player player = w.length > 1 ? Bukkit.getPlayer(w[1]) : null;
        if (withPlayer.contains(w[0]) && player == null) {
            System.out.println("No player online with that name");
            return;
        }
        PlayerInventory own = player == null ? null : player.getInventory();
        Event event = null;
        Runnable unlessCancelled = () -> { };
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.join(w[1]);
            case "op" -> player.setOp(true);
            case "as" -> server.dispatchCommand(player, line.trim().split("\\s+", 3)[2]);
            case "click" -> {
                String how = w.length > 3 ? w[3] : "left";
                Inventory clicked = w.length > 4 && w[4].equals("own") ? own : player.getOpenInventory().getTopInventory();
                event = new InventoryClickEvent(player, clicked, Integer.parseInt(w[2]), how.endsWith("right"),
                        how.startsWith("shift"));
            }
            case "inv" -> print(player);
            case "pickup" -> {
                ItemStack item = new ItemStack(Material.valueOf(w[2]));
                event = new EntityPickupItemEvent(player, new Item(item));
                unlessCancelled = () -> own.addItem(item);
            }
            case "kill" -> event = new EntityDeathEvent(new LivingEntity(EntityType.valueOf(w[2]), player), new ArrayList<>());
            case "advancement" -> event = new PlayerAdvancementDoneEvent(player,
                    server.getAdvancement(new NamespacedKey("minecraft", w[2])));
            case "use" -> event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, own.getItem(Integer.parseInt(w[2])));
            case "break" -> event = new BlockBreakEvent(player);
            case "place" -> event = new BlockPlaceEvent(new Block(Material.valueOf(w[2])), player);
            case "damage" -> event = new EntityDamageEvent(player);
            case "drop" -> {
                int slot = Integer.parseInt(w[2]);
                if (own.getItem(slot) == null) {
                    return;
                }
                event = new PlayerDropItemEvent(player, new Item(own.getItem(slot)));
                unlessCancelled = () -> own.setItem(slot, null);
            }
            case "die" -> {
                List<ItemStack> drops = new ArrayList<>();
                for (int slot = 0; slot < own.getSize(); slot++) {
                    if (own.getItem(slot) != null) {
                        drops.add(own.getItem(slot));
                    }
                }
                event = new PlayerDeathEvent(player, drops);
                // The player's stacks are cleared here and the drops list is never placed in the
                // world or given back, unlike a real server, which drops whatever the death
                // listeners leave in that list.
                own.clear();
            }
            case "respawn" -> event = new PlayerRespawnEvent(player);
            case "quit" -> server.quit(player);
            case "wait" -> server.getScheduler().tick(20 * Long.parseLong(w[1]));
            case "stop" -> server.shutdown();
            default -> server.dispatchCommand(CONSOLE, line);
        }
        if (event != null) {
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                System.out.println("(cancelled)");
            } else {
                unlessCancelled.run();
            }
        }
    }

    private static void print(Player player) {
        Inventory inventory = player.getOpenInventory().getTopInventory();
        System.out.println("[" + player.getName() + " inventory] " + player.getOpenInventory().getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount()
                        + (meta.getDisplayName() != null ? " " + meta.getDisplayName() : "")
                        + (meta.hasLore() ? " " + meta.getLore() : ""));
            }
        }
    }
}
