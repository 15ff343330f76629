package de.telvivik.ForceItemChallenge.Commands;

import de.telvivik.ForceItemChallenge.Inventory.EndInventory;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the ranking for any player once the game has ended.
 */
public class OverviewCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A sender that is not a player, such as the console, gets no reply.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only ENDET opens it: endGame switches to ENDET after the ranking is broadcast, so
            // the overview never opens on a ranking still being built.
            if (main.getInstance().activeGameState.equals(gameState.ENDET)) {
                player.openInventory(EndInventory.getOverview(1));
                // Update fills the overview the player now has open.
                EndInventory.update(player, 1);
            } else {
                player.sendMessage("§cDie Übersicht gibt es erst nach dem Spiel!");
            }
        }
        return false;
    }
}
