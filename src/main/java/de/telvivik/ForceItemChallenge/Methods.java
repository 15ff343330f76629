/*
 * Runs the challenge on state shared through main: the game state, the per-player ItemsList map,
 * the ranked list and the settings (timer, played categories, joker and switcher counts and
 * items). startGame gives each online player an ItemsList with a random target. Pickups, kills and
 * advancements then go through checkFound, which moves the list on via nextItem, while jokers,
 * switchers and skips change the active target directly. The repeating gameTimer task ticks the
 * shared Timer only in INGAME and calls endGame at zero, which ranks the players and sets ENDET so
 * the overview can open. activateReset and resetWorld carry a world wipe across a restart through
 * a marker file.
 */
package de.telvivik.ForceItemChallenge;

import de.telvivik.ForceItemChallenge.Utils.Advancements;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemObject;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemsList;
import de.telvivik.ForceItemChallenge.Utils.Timer;
import de.telvivik.ForceItemChallenge.Utils.Type;
import de.telvivik.ForceItemChallenge.Utils.gameState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Stream;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The game's rules: start, targets, jokers, switchers, timer, end and world reset.
 */
public class Methods {
    /**
     * One generator shared by the target draws and by the choice of switcher partner.
     */
    private static final Random random = new Random();

    /**
     * Left in the plugin's data folder by /reset; the next start deletes the worlds while it exists.
     */
    private static File resetMark() {
        // A fresh File on each call, so exists() always checks the disk as it is at that moment.
        return new File(main.getInstance().getDataFolder(), "reset");
    }

    /**
     * Runs before any world loads: deletes the worlds if /reset asked for it.
     */
    public static void resetWorld() {
        // Without the marker a normal start leaves the worlds alone; ChallengeTest checks that a
        // second start keeps a recreated world.
        if (!resetMark().exists()) {
            return;
        }
        // Only these three folder names under the server's world container are removed, and a
        // missing one is skipped.
        for (String world : new String[]{"world", "world_nether", "world_the_end"}) {
            Path folder = new File(Bukkit.getWorldContainer(), world).toPath();
            if (Files.exists(folder)) {
                try (Stream<Path> files = Files.walk(folder)) {
                    // Reverse path order puts every child before its parent (world/region sorts
                    // after world), so each directory is already empty when its own delete runs.
                    files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                } catch (IOException e) {
                    // An I/O error while walking stops the start with this exception and leaves
                    // the marker in place, so the next start tries again.
                    throw new IllegalStateException("Die Welt " + world + " konnte nicht gelöscht werden!", e);
                }
            }
        }
        // The marker is removed only after all three folders are handled, so one /reset wipes the
        // worlds once.
        resetMark().delete();
        System.out.println("Die Welt wurde zurückgesetzt!");
    }

    public static void activateReset() {
        // Iterates a copy because each kick removes the player from the live online-player
        // collection.
        for (Player all : new ArrayList<>(Bukkit.getOnlinePlayers())) {
            all.kickPlayer("§cDie Welt wird zurückgesetzt!");
        }
        try {
            // mkdirs covers a data folder that does not exist yet; createNewFile leaves an
            // existing marker as it is.
            resetMark().getParentFile().mkdirs();
            resetMark().createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Der Reset konnte nicht vorgemerkt werden!", e);
        }
        // Shutdown comes last so the marker is on disk before the server stops; resetWorld acts on
        // it at the next start.
        Bukkit.shutdown();
    }

    /**
     * Every second: counts the game time down while the game runs and shows it on the action bar.
     */
    public static void gameTimer() {
        // A delay and period of 20 ticks give one run per second at the normal 20 ticks per
        // second; the task is never cancelled and does nothing in START, ENDING or ENDET.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(main.getInstance(), () -> {
            main plugin = main.getInstance();
            if (plugin.activeGameState.equals(gameState.INGAME)) {
                // Read afresh each time: the settings menu replaces the timer.
                Timer timer = plugin.gameTimer;
                // The decrement comes before the check, so a 60-second game shows 00:00:59 after
                // its first second and ends on the 60th run, at 0; endGame sets ENDET, so later
                // runs skip this branch.
                timer.removeSecond();
                sendActionBar("§6§l" + timer.getString());
                if (timer.getAllseconds() <= 0) {
                    Bukkit.broadcastMessage("§cDie Zeit ist abgelaufen!");
                    endGame();
                }
            } else if (plugin.activeGameState.equals(gameState.PAUSE)) {
                // While paused the count is left alone, which is why ChallengeTest still sees 60
                // seconds after three paused ones.
                sendActionBar("§c§lDer Timer ist pausiert");
            }
        }, 20, 20);
    }

    private static void sendActionBar(String text) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
        }
    }

    public static void startGame() {
        main plugin = main.getInstance();
        // The state goes to INGAME and both collections are cleared, so a game after an ended one
        // starts with no old lists or ranking.
        plugin.activeGameState = gameState.INGAME;
        main.playerItemsList.clear();
        main.rankedList.clear();
        // Only players online at this moment take part; someone who joins later has no ItemsList,
        // and every check for them returns early.
        for (Player all : Bukkit.getOnlinePlayers()) {
            ItemsList list = new ItemsList(getRandomItem(), plugin.Jokercount, plugin.Switchercount);
            main.playerItemsList.put(all.getUniqueId(), list);
            list.getBossBar().addPlayer(all);
            // Like onPlayerRespawn: the first into its slot, the others added.
            giveItems(all, plugin.Joker, list.getJoker(), 17);
            giveItems(all, plugin.Switcher, list.getSwitcher(), 16);
        }
        Bukkit.broadcastMessage("§aDie Force Item Challenge wurde gestartet! §8(§7Spielzeit§8: §e" + plugin.gameTimer.getString() + "§8)");
    }

    /**
     * A count of 0 gives nothing; with 2 jokers the first goes into slot 17 and the second is
     * added with addItem, which stacks it there, so slot 17 holds 2.
     */
    private static void giveItems(Player player, ItemStack item, int count, int firstSlot) {
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                player.getInventory().setItem(firstSlot, item);
            } else {
                player.getInventory().addItem(item);
            }
        }
    }

    /**
     * A random entry of a random played category's pool.
     */
    private static ItemObject getRandomItem() {
        // Picks a category first and an entry second, so each played category is equally likely
        // whatever the size of its pool. An empty category list or pool would throw in nextInt;
        // the settings refuse to drop the last category.
        main plugin = main.getInstance();
        Type type = plugin.playedCategories.get(random.nextInt(plugin.playedCategories.size()));
        List<?> pool = switch (type) {
            case MATERIAL -> plugin.possibleMaterial;
            case MOB -> plugin.possibleEntitys;
            case ADVANCEMENT -> plugin.possibleAdvancements;
        };
        return new ItemObject(pool.get(random.nextInt(pool.size())), type);
    }

    /**
     * The kind and the target, as the end overview names them; an advancement with its description.
     */
    public static String getItemName(ItemObject item) {
        String name = switch (item.getItemtype()) {
            case MATERIAL -> ((Material) item.getItem()).name();
            case MOB -> ((EntityType) item.getItem()).name();
            case ADVANCEMENT -> Advancements.getTitle((Advancement) item.getItem()) + " §8- §7"
                    + Advancements.getDescription((Advancement) item.getItem());
        };
        // For Material.STONE this yields "§8(§6MATERIAL§8) §eSTONE", the prefix the overview test
        // expects before a material's name.
        return "§8(§6" + item.getItemtype() + "§8) §e" + name;
    }

    public static void checkPickupItem(Player player, ItemStack item) {
        // Only the material type counts, so the amount and meta of the picked-up stack do not
        // matter.
        checkFound(player, item.getType());
    }

    public static void checkKilledMob(Player player, EntityType entityType) {
        checkFound(player, entityType);
    }

    public static void checkAdvancement(Player player, Advancement advancement) {
        // Passes the key rather than the Advancement, so checkFound can compare keys.
        checkFound(player, advancement.getKey());
    }

    /**
     * Counts only while the game runs, for a taking-part player, and when found is the active
     * target (an advancement by its key).
     */
    private static void checkFound(Player player, Object found) {
        ItemsList list = main.playerItemsList.get(player.getUniqueId());
        // A player without a list (joined after the start) and any state other than INGAME,
        // including PAUSE and ENDET, stop here; RulesTest checks a late joiner, a kill while
        // paused and a kill after the end.
        if (!main.getInstance().activeGameState.equals(gameState.INGAME) || list == null) {
            return;
        }
        Object target = list.getActiveItem().getItem();
        // Advancements are compared by NamespacedKey on both sides, so another Advancement object
        // with the same key still matches; materials and entity types compare as enum constants.
        if (target instanceof Advancement) {
            target = ((Advancement) target).getKey();
        }
        if (target.equals(found)) {
            // The message is built before nextItem, while the found target is still the active
            // one.
            player.sendMessage("§aDu hast " + getItemName(list.getActiveItem()) + " §agefunden!");
            nextItem(player, list, false);
        }
    }

    /**
     * Records the active target as done and tells the player the next one.
     */
    private static void nextItem(Player player, ItemsList list, boolean jokerused) {
        // The flag passed here is what getJokerused later reports on the recorded entry: false for
        // a real find, true for a joker.
        list.newItem(getRandomItem(), jokerused);
        player.sendMessage("§7Dein nächstes Ziel§8: " + getItemName(list.getActiveItem()));
    }

    public static void useJoker(Player player) {
        ItemsList list = main.playerItemsList.get(player.getUniqueId());
        // A player without a list is ignored without a message.
        if (list == null) {
            return;
        }
        // At zero nothing is taken and the target stays.
        if (list.getJoker() <= 0) {
            player.sendMessage("§cDu hast keine Joker mehr!");
            return;
        }
        // The count and the inventory item go down together; removeItem takes items matching the
        // Joker stack wherever they sit, so the test finds slot 17 empty after the only joker is
        // used.
        list.setJoker(list.getJoker() - 1);
        player.getInventory().removeItem(main.getInstance().Joker);
        // The message names the target before nextItem replaces it; passing true records the
        // target as found, so a joker adds to the ranking count.
        player.sendMessage("§aDu hast einen Joker für " + getItemName(list.getActiveItem()) + " §abenutzt!");
        nextItem(player, list, true);
    }

    /**
     * Swaps the player's target with that of another taking-part player chosen at random.
     */
    public static void useSwitcher(Player player) {
        ItemsList list = main.playerItemsList.get(player.getUniqueId());
        if (list == null) {
            return;
        }
        if (list.getSwitcher() <= 0) {
            player.sendMessage("§cDu hast keine Switcher mehr!");
            return;
        }
        // Candidates are online players other than the user who have a list, so a late joiner or
        // someone who left is never picked.
        List<Player> others = new ArrayList<>();
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (all != player && main.playerItemsList.containsKey(all.getUniqueId())) {
                others.add(all);
            }
        }
        // With no partner the switcher count and item both stay, as RulesTest checks with a lone
        // player.
        if (others.isEmpty()) {
            player.sendMessage("§cEs gibt keinen anderen Spieler zum Tauschen!");
            return;
        }
        Player other = others.get(random.nextInt(others.size()));
        ItemsList otherList = main.playerItemsList.get(other.getUniqueId());
        // Swaps through a temporary; both found lists stay as they are and only the active targets
        // change.
        ItemObject own = list.getActiveItem();
        list.setActiveItem(otherList.getActiveItem());
        otherList.setActiveItem(own);
        list.setSwitcher(list.getSwitcher() - 1);
        player.getInventory().removeItem(main.getInstance().Switcher);
        player.sendMessage("§aDu hast dein Ziel mit §e" + other.getName() + " §agetauscht!");
        other.sendMessage("§e" + player.getName() + " §ahat sein Ziel mit dir getauscht!");
    }

    public static void skipItem(Player player) {
        // Needs a taking-part player; RulesTest shows the skipitem command turning others away
        // before this point. The list's skipItem replaces the target without adding the old one to
        // the found list.
        main.playerItemsList.get(player.getUniqueId()).skipItem(getRandomItem());
        player.sendMessage("§eDein Ziel wurde übersprungen! §7Neues Ziel§8: "
                + getItemName(main.playerItemsList.get(player.getUniqueId()).getActiveItem()));
    }

    public static void pauseGame() {
        // Only the state changes; from its next run the timer task stops counting and shows the
        // pause text.
        main.getInstance().activeGameState = gameState.PAUSE;
        Bukkit.broadcastMessage("§cDas Spiel wurde pausiert!");
    }

    public static void resumeGame() {
        main.getInstance().activeGameState = gameState.INGAME;
        Bukkit.broadcastMessage("§aDas Spiel wird fortgesetzt!");
    }

    /**
     * Ranks the taking-part players by found items, most first, and broadcasts the ranking.
     */
    public static void endGame() {
        // ENDING holds while the ranking is built, and ENDET is set only at the end, so the
        // overview opens only once the ranking is complete.
        main.getInstance().activeGameState = gameState.ENDING;
        // Every list's boss bar is emptied, including those of players who have left.
        main.playerItemsList.values().forEach(list -> list.getBossBar().removeAll());
        main.rankedList.clear();
        // Only online players with a list are ranked; someone who left before the end drops out,
        // which also keeps getPlayer below from returning null.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (main.playerItemsList.containsKey(all.getUniqueId())) {
                main.rankedList.add(all.getUniqueId());
            }
        }
        // The negated count puts the most finds first, and List.sort is stable, so ties keep the
        // online order; Steve with 37 and Alex with 2 come out as Steve, Alex.
        main.rankedList.sort(Comparator.comparingInt(uuid -> -main.playerItemsList.get(uuid).getItemsFound().size()));
        Bukkit.broadcastMessage("§8§m-------------------------------");
        Bukkit.broadcastMessage("§6§lDas Spiel ist vorbei! §7Rangliste§8:");
        for (int i = 0; i < main.rankedList.size(); i++) {
            UUID uuid = main.rankedList.get(i);
            Bukkit.broadcastMessage("§7" + (i + 1) + ". Platz §8- §e" + Bukkit.getPlayer(uuid).getName() + " §8(§7"
                    + main.playerItemsList.get(uuid).getItemsFound().size() + " Items§8)");
        }
        Bukkit.broadcastMessage("§7Alle Funde§8: §e/overview");
        Bukkit.broadcastMessage("§8§m-------------------------------");
        main.getInstance().activeGameState = gameState.ENDET;
    }
}
