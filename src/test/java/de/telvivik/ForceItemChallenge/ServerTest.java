package de.telvivik.ForceItemChallenge;

import static java.nio.charset.StandardCharsets.UTF_8;

import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemObject;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemsList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import server.Console;

/**
 * Starts the stand-in server with the plugin in a fresh folder and drives it with console lines.
 */
abstract class ServerTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    @TempDir
    File folder;
    Console console;

    @BeforeEach
    void startServer() throws Exception {
        // Autoflush, so each println is in the buffer before run reads it.
        System.setOut(new PrintStream(out, true, UTF_8));
        // A real server starts in a new JVM, with the plugin's static lists empty.
        main.playerItemsList.clear();
        main.rankedList.clear();
        console = new Console(folder);
    }

    @AfterEach
    void restoreOut() {
        // Put back even when a test fails, so later output reaches the console.
        System.setOut(stdout);
    }

    /**
     * Runs the lines and returns what they printed.
     */
    String run(String... lines) {
        // Only what these lines print is returned, not earlier output.
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString(UTF_8);
    }

    /**
     * Alex (op) and Steve join; Alex makes the clicks in the settings menu and starts the game.
     */
    String startGame(String... clicks) {
        run("join Alex", "join Steve", "op Alex", "as Alex settings");
        for (String click : clicks) {
            run("click Alex " + click);
        }
        return run("click Alex 26");
    }

    /**
     * Exact name, any case; null once the player is offline.
     */
    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    static ItemsList list(String name) {
        return main.playerItemsList.get(player(name).getUniqueId());
    }

    static ItemStack slot(String name, int slot) {
        return player(name).getOpenInventory().getTopInventory().getItem(slot);
    }

    /**
     * The console line with which the player reaches the current target.
     */
    static String reach(String name) {
        // Needs a started game: with no list for the player this throws a NullPointerException.
        ItemObject target = list(name).getActiveItem();
        return switch (target.getItemtype()) {
            case MATERIAL -> "pickup " + name + " " + target.getItem();
            case MOB -> "kill " + name + " " + target.getItem();
            case ADVANCEMENT -> "advancement " + name + " " + ((Advancement) target.getItem()).getKey().getKey();
        };
    }

    /**
     * reach is read again for every step, so each line aims at the target current at that moment.
     */
    void find(String name, int count) {
        for (int i = 0; i < count; i++) {
            run(reach(name));
        }
    }
}
