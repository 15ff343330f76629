/*
 * Checks the limits the challenge keeps, through the same scripted ServerTest harness. It covers
 * who may run each command in which game state, the floors and the at-least-one-category rule of
 * the settings, and which finds count. It also covers when jokers and switchers refuse, how
 * advancement names fall back, and when the overview offers a next page.
 */
package de.telvivik.ForceItemChallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telvivik.ForceItemChallenge.Utils.Advancements;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemObject;
import de.telvivik.ForceItemChallenge.Utils.Type;
import de.telvivik.ForceItemChallenge.Utils.gameState;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the challenge rests on.
 */
class RulesTest extends ServerTest {

    @Test
    void commandsCheckSenderAndGameState() {
        run("join Alex", "join Steve", "op Alex");
        // Steve is not op, so timer pause, settings and reset are refused for him; the console
        // then tries pause, end and resume in START, and skipitem is tried on a player without a
        // list, on an unknown name and by a player.
        String out = run("as Steve timer pause", "as Steve settings", "as Steve reset", "timer pause", "timer end",
                "timer resume", "as Alex timer nonsense", "settings", "reset", "skipitem Steve", "skipitem Nobody",
                "as Alex skipitem Steve");
        // split cuts the output at each denial, so the number of parts minus one counts the
        // denials, here 3.
        assertEquals(3, out.split("\\[Steve] §cDu hast (nicht die|keine) Rechte").length - 1);
        assertTrue(out.contains("[Console] §cDas Spiel ist bereits Pausiert!"));
        assertTrue(out.contains("[Console] §cDu kannst das Spiel nur beenden wenn es gestartet ist!"));
        assertTrue(out.contains("[Console] §cDas Spiel läuft bereits!"));
        assertTrue(out.contains("[Alex] §e/timer help"));
        assertTrue(out.contains("[Console] §cDer Spieler spielt nicht mit!"));
        assertTrue(out.contains("[Console] §cDer Spieler ist nicht Online!"));
        assertTrue(out.contains("[Alex] §cDieser Command kann nur von der Console ausgeführt werden!"));
        // None of the refused commands changed the state or stopped the server.
        assertEquals(gameState.START, main.getInstance().activeGameState);
        assertFalse(Bukkit.getServer().isStopped());

        // Clicking 26 starts the game; settings, reset and overview are then refused even for the
        // op, timer pause works, and skipitem during the pause is refused.
        run("as Alex settings", "click Alex 26");
        out = run("as Alex settings", "as Alex reset", "as Alex overview", "timer resume", "timer pause", "skipitem Steve");
        assertTrue(out.contains("[Alex] §cDu kannst die Einstellungen nicht während eines Spiels verändern!"));
        assertTrue(out.contains("[Alex] §cDu kannst die Welt während eines Aktiven Spiels nicht reseten!"));
        assertTrue(out.contains("[Alex] §cDie Übersicht gibt es erst nach dem Spiel!"));
        assertTrue(out.contains("[Console] §cDas Spiel läuft bereits!"));
        assertTrue(out.contains("[Console] §cDu kannst den Command nur während des Spiels benutzen!"));
        // The refused settings call opens no menu, so Alex stays in the crafting view.
        assertEquals("Crafting", player("Alex").getOpenInventory().getTitle());
        assertFalse(Bukkit.getServer().isStopped());

        run("timer end");
        // The first end works while paused; a second one is refused once the state is ENDET.
        assertTrue(run("timer end").contains("[Console] §cDu kannst das Spiel nur beenden wenn es gestartet ist!"));
        // The overview needs no op, so Steve opens page 1.
        run("as Steve overview");
        assertEquals("§9Übersicht §8| §7Seite 1", player("Steve").getOpenInventory().getTitle());
    }

    @Test
    void settingsKeepOneCategoryAndTheirFloors() {
        run("join Alex", "op Alex", "as Alex settings");
        // Removing the only category is refused, and right clicks at 0 jokers, 0 switchers and 60
        // seconds change nothing.
        String out = run("click Alex 0", "click Alex 11 right", "click Alex 13 right", "click Alex 15 right",
                "click Alex 15 shift-right");
        assertTrue(out.contains("[Alex] §cEs muss mindestens eine Kategorie ausgewählt sein!"));
        assertEquals(List.of(Type.MATERIAL), main.getInstance().playedCategories);
        assertEquals(0, main.getInstance().Jokercount);
        assertEquals(0, main.getInstance().Switchercount);
        assertEquals(60, main.getInstance().gameTimer.getAllseconds());

        // From 60, two shift-left clicks give 7260 and one shift-right gives 3660; a further
        // shift-right gives 3600, not 60.
        run("click Alex 15 shift-left", "click Alex 15 shift-left", "click Alex 15 shift-right");
        assertEquals(3660, main.getInstance().gameTimer.getAllseconds());
        run("click Alex 15 shift-right");
        assertEquals(3600, main.getInstance().gameTimer.getAllseconds());
    }

    @Test
    void onlyTheOwnTargetCountsAndOnlyInAGame() {
        // Mob targets only; Herobrine joins after the start and so gets no list.
        startGame("9", "0");
        run("join Herobrine");
        ItemObject target = list("Alex").getActiveItem();
        // The wrong mob is ZOMBIE unless the target is ZOMBIE, in which case it is COW, so the
        // first kill never matches.
        String other = target.getItem().toString().equals("ZOMBIE") ? "COW" : "ZOMBIE";
        // None of these count: a wrong mob, a material and an advancement against a mob target,
        // another player's kill, a kill while paused and a kill after the end.
        run("kill Alex " + other, "pickup Alex STONE", "advancement Alex story/root", "kill Herobrine " + target.getItem(),
                "timer pause", "kill Alex " + target.getItem(), "timer resume", "timer end", "kill Alex " + target.getItem());
        assertSame(target, list("Alex").getActiveItem());
        assertTrue(list("Alex").getItemsFound().isEmpty());
        assertNull(main.playerItemsList.get(player("Herobrine").getUniqueId()));
    }

    @Test
    void jokerAndSwitcherNeedOneLeftAndAnotherPlayer() {
        // A lone Alex starts with one joker and one switcher; the switcher has no partner, so its
        // count and item stay.
        run("join Alex", "op Alex", "as Alex settings", "click Alex 11", "click Alex 13", "click Alex 26");
        String out = run("use Alex 16");
        assertTrue(out.contains("[Alex] §cEs gibt keinen anderen Spieler zum Tauschen!"));
        assertEquals(1, list("Alex").getSwitcher());
        assertNotNull(player("Alex").getInventory().getItem(16));

        // After the end, Steve joins and a new game starts with the same counts; Alex's joker adds
        // one find and the switcher swaps targets with Steve.
        run("timer end", "join Steve", "as Alex settings", "click Alex 15", "click Alex 26", "use Alex 17", "use Alex 16",
                "pickup Alex BARRIER", "pickup Alex STRUCTURE_VOID");
        // With both counts at zero, using the items in slots 0 and 1 only brings the out-of-jokers
        // and out-of-switchers replies.
        out = run("use Alex 0", "use Alex 1");
        assertTrue(out.contains("[Alex] §cDu hast keine Joker mehr!"));
        assertTrue(out.contains("[Alex] §cDu hast keine Switcher mehr!"));
        // Only the joker added a find.
        assertEquals(1, list("Alex").getItemsFound().size());
        assertEquals(0, list("Alex").getSwitcher());
    }

    @Test
    void advancementTitlesAndTheirFallback() {
        // Plays advancements only and starts the game.
        run("join Alex", "op Alex", "as Alex settings", "click Alex 18", "click Alex 0", "click Alex 26");
        for (var it = Bukkit.getServer().advancementIterator(); it.hasNext(); ) {
            Advancement advancement = it.next();
            String key = advancement.getKey().getKey();
            String title = Advancements.getTitle(advancement);
            // Apart from recipes, no advancement's title may fall back to its key.
            assertFalse(title.equals(key) && !key.startsWith("recipes/"), key);
        }
        Advancement sniper = Bukkit.getServer().getAdvancement(new NamespacedKey("minecraft", "adventure/sniper_duel"));
        assertEquals("§8(§6ADVANCEMENT§8) §eSniper Duel §8- §7Kill a Skeleton from at least 50 meters away",
                Methods.getItemName(new ItemObject(sniper, Type.ADVANCEMENT)));
        Advancement skull = Bukkit.getServer().getAdvancement(new NamespacedKey("minecraft", "nether/get_wither_skull"));
        assertEquals("Spooky Scary Skeleton", Advancements.getTitle(skull));
        // An advancement the server does not know uses its key path as both title and description.
        Advancement custom = new Advancement(new NamespacedKey("challenge", "custom/first_find"));
        assertEquals("custom/first_find", Advancements.getTitle(custom));
        assertEquals("custom/first_find", Advancements.getDescription(custom));
    }

    @Test
    void nextPageOnlyWhenMoreThan36Finds() {
        startGame();
        // 36 finds fill exactly one page: no next button in slot 8, no back button in slot 0, and
        // the last find in slot 53.
        find("Alex", 36);
        run("timer end", "as Alex overview", "click Alex 18");
        assertEquals("§9Items §8| §7Seite 1§8 - §7Alex", player("Alex").getOpenInventory().getTitle());
        assertNull(slot("Alex", 8));
        assertNull(slot("Alex", 0));
        assertNotNull(slot("Alex", 53));

        run("as Alex settings", "click Alex 15", "click Alex 26");
        // A new game with 37 finds adds the next-page button in slot 8.
        find("Alex", 37);
        run("timer end", "as Alex overview", "click Alex 18");
        assertEquals("§aNächste Seite", slot("Alex", 8).getItemMeta().getDisplayName());
    }
}
