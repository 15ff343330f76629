/*
 * Lets an operator player reset the world through Methods.activateReset, but only while no game is
 * active. The console and other non-player senders get no reply at all.
 */
package de.telvivik.ForceItemChallenge.Commands;

import de.telvivik.ForceItemChallenge.Methods;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class resetCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.isOp()) {

                // Reset is allowed only in START or ENDET. Both INGAME and PAUSE count as an
                // active game here.
                if (main.getInstance().activeGameState.equals(gameState.START) || main.getInstance().activeGameState.equals(gameState.ENDET)) {
                    Methods.activateReset();
                } else {
                    player.sendMessage("§cDu kannst die Welt während eines Aktiven Spiels nicht reseten!");
                }

            } else {
                player.sendMessage("§cDu hast keine Rechte für den Command!");
            }
        }
        // Returning false makes the server follow every run with the command's usage text,
        // including runs where the reset started.
        return false;
    }
}
