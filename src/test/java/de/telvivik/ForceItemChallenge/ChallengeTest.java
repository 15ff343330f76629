/*
 * Drives the plugin through ServerTest's scripted lines, such as join, op, as <player> <command>,
 * click <player> <slot> [button] [own], use, pickup and wait <seconds>. Each test checks both the
 * returned output, where every line is tagged with its receiver such as [Alex], [Console],
 * [Broadcast] or [Steve actionbar], and the shared static state on main. The startGame helper
 * takes settings-menu slots to click before the game starts, and list(name) reads a player's
 * ItemsList. Going by the clicks, slot 11 changes jokers, 13 switchers and 15 the time; 0, 9 and
 * 18 toggle material, mob and advancement; 26 starts the game.
 */
package de.telvivik.ForceItemChallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemObject;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemsList;
import de.telvivik.ForceItemChallenge.Utils.Type;
import de.telvivik.ForceItemChallenge.Utils.gameState;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import server.Console;

/**
 * Each part of the challenge, used as a player or the console uses it.
 */
class ChallengeTest extends ServerTest {

    @Test
    void startRegistersCommandsAndFillsPools() {
        // The console runs timer and skipitem without arguments, Alex uses overview before the end
        // and settings as op, and Steve, never opped, tries reset.
        String out = run("join Alex", "op Alex", "timer", "skipitem", "as Alex overview", "as Alex settings", "join Steve",
                "as Steve reset");
        assertTrue(out.contains("[Console] §e/timer pause"));
        assertTrue(out.contains("[Console] §cBenutze: /skipitem <Spieler>"));
        assertTrue(out.contains("[Alex] §cDie Übersicht gibt es erst nach dem Spiel!"));
        assertEquals("§cSettings", player("Alex").getOpenInventory().getTitle());
        assertTrue(out.contains("[Steve] §cDu hast keine Rechte für den Command!"));

        main plugin = main.getInstance();
        assertTrue(plugin.possibleMaterial.contains(Material.STONE));
        // None of these may be drawn as a target; the message argument names the one that failed.
        for (String removed : List.of("LEGACY_STONE", "OAK_WALL_SIGN", "POTTED_CACTUS", "ZOMBIE_SPAWN_EGG",
                "RED_CANDLE_CAKE", "WHITE_WALL_BANNER", "TUBE_CORAL_WALL_FAN", "KELP_PLANT", "BARRIER", "AIR", "POTATOES",
                "WATER_CAULDRON")) {
            assertFalse(plugin.possibleMaterial.contains(Material.valueOf(removed)), removed);
        }
        // The mob pool must hold exactly 73 entity types, and the advancement pool keeps
        // story/root but no recipes/ key.
        assertEquals(73, plugin.possibleEntitys.size());
        assertTrue(plugin.possibleAdvancements.stream().anyMatch(a -> a.getKey().getKey().equals("story/root")));
        assertTrue(plugin.possibleAdvancements.stream().noneMatch(a -> a.getKey().getKey().startsWith("recipes/")));
        // With no setting changed, only MATERIAL is played.
        assertEquals(List.of(Type.MATERIAL), plugin.playedCategories);
    }

    @Test
    void settingsMenuChangesTimeJokersSwitchersAndCategories() {
        run("join Alex", "op Alex", "as Alex settings");
        // A lime concrete and a clock lie in Alex's own inventory; the last two clicks, marked
        // own, hit them, and the state stays START, so clicks in the player's own inventory are
        // not menu buttons.
        player("Alex").getInventory().setItem(0, new ItemStack(Material.LIME_CONCRETE));
        player("Alex").getInventory().setItem(1, new ItemStack(Material.CLOCK));
        // Trace: slot 11 left, left, right gives 1 joker; 13 gives 1 switcher; 15 left,
        // shift-left, right takes the default 60 seconds to 120, 3720 and then 3660; 9 and 18 add
        // mob and advancement, and 0 removes material.
        String out = run("click Alex 11", "click Alex 11", "click Alex 11 right", "click Alex 13", "click Alex 15",
                "click Alex 15 shift-left", "click Alex 15 right", "click Alex 9", "click Alex 18", "click Alex 0",
                "click Alex 0 left own", "click Alex 1 left own");
        main plugin = main.getInstance();
        assertEquals(gameState.START, plugin.activeGameState);
        assertEquals(1, plugin.Jokercount);
        assertEquals(1, plugin.Switchercount);
        assertEquals(3660, plugin.gameTimer.getAllseconds());
        assertEquals(List.of(Type.MOB, Type.ADVANCEMENT), plugin.playedCategories);
        assertTrue(out.contains("[Alex] §aDer Zufallsgenerator beinhaltet nun keine §eItems §amehr§8."));
        // Slot 15's lore shows 3660 seconds as 01:01:00, and slot 26 lists the chosen categories.
        assertTrue(slot("Alex", 15).getItemMeta().getLore().contains("§7Aktuell§8: §e01:01:00"));
        assertTrue(slot("Alex", 26).getItemMeta().getLore().contains("§8- §7Zufallsgenerator§8: §cMOB, ADVANCEMENT"));
        assertEquals(Material.RED_DYE, slot("Alex", 0).getType());
    }

    @Test
    void gameStartGivesTargetsBossBarsJokersAndSwitchers() {
        // Clicks 11, 11, 13, 9 and 0 give two jokers, one switcher and mob targets only.
        String out = startGame("11", "11", "13", "9", "0");
        assertEquals(gameState.INGAME, main.getInstance().activeGameState);
        assertTrue(out.contains("[Broadcast] §aDie Force Item Challenge wurde gestartet!"));
        for (String name : List.of("Alex", "Steve")) {
            ItemsList list = list(name);
            assertEquals(Type.MOB, list.getActiveItem().getItemtype());
            // Each boss bar is shown only to its own player and is titled with that player's
            // target name.
            assertEquals(List.of(player(name)), list.getBossBar().getPlayers());
            assertTrue(out.contains("[" + name + " bossbar] " + Methods.getItemName(list.getActiveItem())));
            ItemStack jokers = player(name).getInventory().getItem(17);
            assertTrue(jokers.isSimilar(main.getInstance().Joker));
            // The two jokers share slot 17 as one stack of 2.
            assertEquals(2, jokers.getAmount());
            assertTrue(player(name).getInventory().getItem(16).isSimilar(main.getInstance().Switcher));
        }
        // Starting closes the settings menu and leaves the player in their own crafting view.
        assertEquals("Crafting", player("Alex").getOpenInventory().getTitle());
    }

    @Test
    void reachingTargetsByPickupKillAndAdvancementDrawsTheNext() {
        // All three categories are played, and after five of the 60 seconds have been waited, each
        // find is stamped 00:00:55.
        startGame("9", "18");
        run("wait 5");
        Set<Type> reached = EnumSet.noneOf(Type.class);
        // Up to 60 finds, stopping once each category has been reached; reach gives the pickup,
        // kill or advancement line that meets the current target.
        for (int i = 0; i < 60 && reached.size() < 3; i++) {
            ItemObject target = list("Alex").getActiveItem();
            String out = run(reach("Alex"));
            assertTrue(out.contains("[Alex] §aDu hast " + Methods.getItemName(target) + " §agefunden!"));
            assertNotSame(target, list("Alex").getActiveItem());
            // Finds are recorded in order, so the i-th reached target is entry i of the found
            // list.
            assertSame(target, list("Alex").getItemsFound().get(i));
            assertEquals("00:00:55", target.getTime());
            assertFalse(target.getJokerused());
            reached.add(target.getItemtype());
        }
        assertEquals(EnumSet.allOf(Type.class), reached);
        assertTrue(list("Steve").getItemsFound().isEmpty());
    }

    @Test
    void jokerCountsTheTargetAsFound() {
        // One joker, so using slot 17 leaves the count at 0 and the slot empty, and the target
        // moves to the found list marked jokerused.
        startGame("11");
        ItemObject target = list("Alex").getActiveItem();
        String out = run("use Alex 17");
        assertTrue(out.contains("[Alex] §aDu hast einen Joker für"));
        assertEquals(0, list("Alex").getJoker());
        assertNull(player("Alex").getInventory().getItem(17));
        assertEquals(List.of(target), list("Alex").getItemsFound());
        assertTrue(target.getJokerused());
    }

    @Test
    void switcherSwapsTargets() {
        // One switcher each; Alex's use swaps the two target objects, and Steve's boss bar takes
        // Alex's old target name.
        startGame("13");
        ItemObject alex = list("Alex").getActiveItem();
        ItemObject steve = list("Steve").getActiveItem();
        String out = run("use Alex 16");
        assertSame(steve, list("Alex").getActiveItem());
        assertSame(alex, list("Steve").getActiveItem());
        assertEquals(Methods.getItemName(alex), list("Steve").getBossBar().getTitle());
        assertEquals(0, list("Alex").getSwitcher());
        assertNull(player("Alex").getInventory().getItem(16));
        assertTrue(out.contains("[Steve] §eAlex §ahat sein Ziel mit dir getauscht!"));
    }

    @Test
    void timerPausesResumesEndsAndRunsOut() {
        // Default 60 seconds: three paused seconds keep 60, two running ones give 58, 57 more
        // leave one second still INGAME, and the last second ends the game and empties the boss
        // bars.
        startGame();
        String out = run("timer pause", "wait 3");
        assertEquals(60, main.getInstance().gameTimer.getAllseconds());
        assertTrue(out.contains("[Alex actionbar] §c§lDer Timer ist pausiert"));
        out = run("timer resume", "wait 2");
        assertTrue(out.contains("[Steve actionbar] §6§l00:00:58"));
        run("wait 57");
        assertEquals(gameState.INGAME, main.getInstance().activeGameState);
        out = run("wait 1");
        assertTrue(out.contains("[Broadcast] §cDie Zeit ist abgelaufen!"));
        assertEquals(gameState.ENDET, main.getInstance().activeGameState);
        assertTrue(list("Alex").getBossBar().getPlayers().isEmpty());

        // Clicking 15 and then 26 starts a new game from the settings; a player's timer end then
        // ends it early with a broadcast naming them.
        run("as Alex settings", "click Alex 15", "click Alex 26");
        out = run("as Alex timer end");
        assertTrue(out.contains("[Broadcast] §cDer Spieler §eAlex§c hat das Spiel vorzeitig beendet!"));
        assertEquals(gameState.ENDET, main.getInstance().activeGameState);
    }

    @Test
    void skipItemReplacesTheTargetWithoutCountingIt() {
        // The old target is replaced while the found list stays empty, and the boss bar shows the
        // new target.
        startGame();
        ItemObject target = list("Steve").getActiveItem();
        String out = run("skipitem Steve");
        assertNotSame(target, list("Steve").getActiveItem());
        assertTrue(list("Steve").getItemsFound().isEmpty());
        assertTrue(out.contains("[Console] §eDu hast das aktuelle Item von Steve übersprungen!"));
        assertTrue(out.contains("[Steve bossbar] " + Methods.getItemName(list("Steve").getActiveItem())));
    }

    @Test
    void endRanksAndOverviewShowsEachPlayersFindsByPage() {
        startGame();
        // Steve with 37 finds outranks Alex with 2, and the ranking lines come in that order.
        find("Alex", 2);
        find("Steve", 37);
        String out = run("timer end");
        assertEquals(List.of(player("Steve").getUniqueId(), player("Alex").getUniqueId()), main.rankedList);
        assertTrue(out.indexOf("1. Platz §8- §eSteve §8(§737 Items") < out.indexOf("2. Platz §8- §eAlex §8(§72 Items"));

        // Steve has left before the overview is opened; a pane in Alex's own inventory is no button.
        ItemsList steve = list("Steve");
        player("Alex").getInventory().setItem(35, new ItemStack(Material.GREEN_STAINED_GLASS_PANE));
        run("quit Steve", "as Alex overview", "click Alex 35 left own");
        // Page 1 of the overview still lists Steve in slot 18 after he quit, because the ranked
        // list keeps his id.
        assertEquals("§9Übersicht §8| §7Seite 1", player("Alex").getOpenInventory().getTitle());
        assertEquals("§e§lSteve", slot("Alex", 18).getItemMeta().getDisplayName());
        assertEquals("§e§lAlex", slot("Alex", 19).getItemMeta().getDisplayName());
        run("click Alex 18");
        assertEquals("§9Items §8| §7Seite 1§8 - §7Steve", player("Alex").getOpenInventory().getTitle());
        // 36 finds fit on one page in slots 18 to 53, so find 35 sits in slot 53, named like
        // getItemName names a material.
        assertEquals("§8(§6MATERIAL§8) §e" + steve.getItemsFound().get(35).getItem(),
                slot("Alex", 53).getItemMeta().getDisplayName());
        // Slot 8 leads to page 2, where find 36 opens at slot 18 and slot 19 stays empty; slot 0
        // goes back a page and slot 4 back to the overview.
        run("click Alex 8");
        assertEquals("§9Items §8| §7Seite 2§8 - §7Steve", player("Alex").getOpenInventory().getTitle());
        assertEquals(steve.getItemsFound().get(36).getItem(), slot("Alex", 18).getType());
        assertNull(slot("Alex", 19));
        run("click Alex 0", "click Alex 4");
        assertEquals("§9Übersicht §8| §7Seite 1", player("Alex").getOpenInventory().getTitle());
    }

    @Test
    void resetKicksStopsAndTheNextStartDeletesTheWorlds() throws Exception {
        // Creates world/region and world_nether in the server folder so that their deletion can be
        // seen.
        File world = new File(folder, "world/region");
        assertTrue(world.mkdirs() && new File(folder, "world_nether").mkdir());
        // Op Alex's reset kicks everyone, with the kick reason shown for Steve, and stops the
        // server.
        String out = run("join Alex", "op Alex", "join Steve", "as Alex reset");
        assertTrue(out.contains("[Steve kicked] §cDie Welt wird zurückgesetzt!"));
        assertTrue(Bukkit.getOnlinePlayers().isEmpty());
        assertTrue(Bukkit.getServer().isStopped());

        // A new Console on the same folder acts as the next start and removes both folders; a
        // further start keeps a recreated world because the marker is gone.
        new Console(folder);
        assertFalse(new File(folder, "world").exists());
        assertFalse(new File(folder, "world_nether").exists());
        assertTrue(world.mkdirs());
        new Console(folder);
        assertTrue(world.exists());
    }

    @Test
    void worldIsProtectedOutsideAGameAndJokersStayWithTheirPlayer() {
        // Before a game every listed action, including picking up and using an item, is cancelled,
        // and slot 0 stays empty.
        run("join Alex", "op Alex");
        for (String line : List.of("break Alex", "place Alex STONE", "damage Alex", "pickup Alex STONE", "click Alex 0",
                "use Alex 0")) {
            assertEquals("(cancelled)\n", run(line), line);
        }
        assertNull(player("Alex").getInventory().getItem(0));

        // In a game with a joker and a switcher, building, damage and dropping go through, while
        // placing BARRIER or STRUCTURE_VOID and dropping the joker (slot 17) or the switcher (slot
        // 16) is cancelled.
        startGame("11", "13");
        run("pickup Alex DIRT");
        assertEquals("", run("place Alex STONE", "break Alex", "damage Alex", "drop Alex 0"));
        assertTrue(run("place Alex BARRIER").contains("(cancelled)"));
        assertTrue(run("place Alex STRUCTURE_VOID").contains("(cancelled)"));
        assertTrue(run("drop Alex 17").contains("[Alex] §cJoker oder Switcher können nicht gedroppt werden!"));
        assertTrue(run("drop Alex 16").contains("(cancelled)"));

        List<ItemStack> drops = new ArrayList<>(List.of(main.getInstance().Joker, main.getInstance().Switcher,
                new ItemStack(Material.DIRT)));
        // A death removes the joker and the switcher from the drop list but keeps other items, and
        // respawning gives both back in slots 17 and 16.
        Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player("Alex"), drops));
        assertEquals(List.of(new ItemStack(Material.DIRT)), drops);
        run("die Alex", "respawn Alex");
        assertTrue(player("Alex").getInventory().getItem(17).isSimilar(main.getInstance().Joker));
        assertTrue(player("Alex").getInventory().getItem(16).isSimilar(main.getInstance().Switcher));

        // After the end, drops are cancelled again and the dirt stays in slot 0.
        run("pickup Alex DIRT", "timer end");
        assertEquals("(cancelled)\n", run("drop Alex 0"));
        assertEquals(Material.DIRT, player("Alex").getInventory().getItem(0).getType());
    }
}
