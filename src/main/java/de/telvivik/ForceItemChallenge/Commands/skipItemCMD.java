/*
 * Console-only /skipitem command that skips the current target of one online participant. It
 * checks, in order, that a name was given, that the player is online, that the player has an entry
 * in playerItemsList, and that the game is INGAME, before calling Methods.skipItem.
 */
package de.telvivik.ForceItemChallenge.Commands;

import de.telvivik.ForceItemChallenge.Methods;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class skipItemCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            sender.sendMessage("§cDieser Command kann nur von der Console ausgeführt werden!");
        } else {
            // Only the first argument is used, and any further arguments are ignored.
            if (args.length >= 1) {
                // When no online player matches, getPlayer returns null and contains(null) is
                // false, so an unknown name takes the "not online" branch.
                if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))) {
                    Player p = Bukkit.getPlayer(args[0]);
                    // This assertion holds because the contains check above already found this
                    // player among those online.
                    assert p != null;
                    // A player takes part only if their UUID has an entry in playerItemsList. An
                    // online spectator without one gets "not playing".
                    if (main.playerItemsList.containsKey(p.getUniqueId())) {

                        if (main.getInstance().activeGameState.equals(gameState.INGAME)) {
                            Methods.skipItem(p);
                            sender.sendMessage("§eDu hast das aktuelle Item von " + p.getName() + " übersprungen!");
                        } else {
                            sender.sendMessage("§cDu kannst den Command nur während des Spiels benutzen!");
                        }

                    } else {
                        sender.sendMessage("§cDer Spieler spielt nicht mit!");
                    }
                } else {
                    sender.sendMessage("§cDer Spieler ist nicht Online!");
                }
            } else {
                sender.sendMessage("§cBenutze: /skipitem <Spieler>");
            }
        }
        return false;
    }
}
