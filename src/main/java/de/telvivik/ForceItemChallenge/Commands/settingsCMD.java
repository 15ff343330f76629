/*
 * Opens the settings inventory for an operator player, but only before a game starts or after it
 * has ended. Non-player senders are silently ignored.
 */
package de.telvivik.ForceItemChallenge.Commands;

import de.telvivik.ForceItemChallenge.Inventory.SettingsInventory;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class settingsCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.isOp()) {

                if (main.getInstance().activeGameState.equals(gameState.START) || main.getInstance().activeGameState.equals(gameState.ENDET)) {
                    // SettingsInventory.update() runs only after the inventory has been opened, so
                    // it acts on what the player already has on screen.
                    player.openInventory(SettingsInventory.getOverview());
                    SettingsInventory.update();
                } else {
                    player.sendMessage("§cDu kannst die Einstellungen nicht während eines Spiels verändern!");
                }

            } else {
                player.sendMessage("§cDu hast keine Rechte für den Command!");
            }
        }
        // Returning false makes the server append the command's usage text after each run, whether
        // or not the inventory opened.
        return false;
    }
}
