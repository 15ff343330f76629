// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.advancement.Advancement;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: its folder, players, commands, listeners, scheduler and advancements, and the one
 * plugin it loads from the plugin.yml on the class path.
 */
public class Server {
    /**
     * Only these sixteen keys exist in this stub, while a real server holds every advancement it
     * has loaded, so any other key gives null from getAdvancement.
     */
    private static final String[] ADVANCEMENTS = {"story/root", "story/mine_stone", "story/smelt_iron",
            "nether/root", "nether/find_fortress", "nether/get_wither_skull", "end/root", "end/kill_dragon",
            "adventure/root", "adventure/kill_a_mob", "adventure/sniper_duel", "husbandry/root",
            "husbandry/plant_seed", "husbandry/tame_an_animal", "recipes/root", "recipes/food/bread"};

    private final File worldContainer;
    private final List<Player> players = new ArrayList<>();
    private final Map<UUID, Player> known = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Advancement> advancements = new ArrayList<>();
    private JavaPlugin plugin;
    private boolean stopped;

    public Server(File worldContainer) {
        this.worldContainer = worldContainer;
        for (String key : ADVANCEMENTS) {
            advancements.add(new Advancement(new NamespacedKey("minecraft", key)));
        }
    }

    /**
     * Reads plugin.yml, creates the main class and calls onLoad, then onEnable.
     */
    @SuppressWarnings("unchecked")
    public void loadPlugin() throws ReflectiveOperationException {
        InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml");
        Map<String, Object> description = new Yaml().load(in);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, options) -> commands.put(name, new PluginCommand(
                options != null && options.get("usage") != null ? (String) options.get("usage") : "/<command>")));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(worldContainer, "plugins/" + description.get("name")));
        plugin.onLoad();
        plugin.onEnable();
    }

    /**
     * Only commands from plugin.yml are known here and nothing is returned, unlike Bukkit, where
     * built-in commands run too and a boolean tells whether a command was found.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        command.execute(sender, words[0], args);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    public Player join(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            player = new Player(name);
            players.add(player);
            known.put(player.getUniqueId(), player);
        }
        return player;
    }

    /**
     * The player with that id who has been on this server, online or not.
     */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return known.get(id);
    }

    /**
     * The player of that name who has been on this server; as in offline mode, any other name gets
     * the id made from it.
     */
    public OfflinePlayer getOfflinePlayer(String name) {
        return known.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst()
                .orElseGet(() -> new Player(name));
    }

    public void quit(Player player) {
        players.remove(player);
    }

    /**
     * Unlike a real kick, no kick or quit event reaches the plugin's listeners here; the player is
     * only removed and the message printed.
     */
    public void kick(Player player, String message) {
        quit(player);
        System.out.println("[" + player.getName() + " kicked] " + message);
    }

    public Iterator<Advancement> advancementIterator() {
        return advancements.iterator();
    }

    public Advancement getAdvancement(NamespacedKey key) {
        return advancements.stream().filter(a -> a.getKey().equals(key)).findFirst().orElse(null);
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void shutdown() {
        if (!stopped) {
            stopped = true;
            plugin.onDisable();
            System.out.println("Stopping the server");
        }
    }
}
