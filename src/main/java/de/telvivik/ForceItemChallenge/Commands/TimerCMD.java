/*
 * Handles the /timer command: an operator player or the console can pause, resume or end the
 * running game, or see a help list. Pausing, resuming and ending are each checked against the
 * plugin's shared activeGameState first and then handed to Methods, which does the actual work.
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

public class TimerCMD implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console skips the operator check entirely. The empty branch only lets it fall
        // through to the argument handling below.
        if (!(sender instanceof Player)) {
            //console
        } else {
            if (!sender.isOp()) {
                sender.sendMessage("§cDu hast nicht die Rechte, den Command auszuführen.");
                // A non-operator player gets the denial text, and returning false also makes the
                // server print the command's usage line.
                return false;
            }

        }

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("pause")) {
                // Pause is accepted only from INGAME. Every other state, START included, gets the
                // "already paused" reply.
                if (main.getInstance().activeGameState.equals(gameState.INGAME)) {
                    Methods.pauseGame();
                } else {
                    sender.sendMessage("§cDas Spiel ist bereits Pausiert! §8(§7/timer resume - zum Fortsetzen§8)");
                }
            } else if (args[0].equalsIgnoreCase("resume")) {
                if (main.getInstance().activeGameState.equals(gameState.PAUSE)) {
                    Methods.resumeGame();
                } else {
                    sender.sendMessage("§cDas Spiel läuft bereits! §8(§7/timer pause - zum Pausieren§8)");
                }
            } else if (args[0].equalsIgnoreCase("help")) {
                sendHelp(sender);
            } else if (args[0].equalsIgnoreCase("end")) {
                // Ending is refused before the start and once ending has begun or finished. Any
                // other state, such as INGAME or PAUSE, broadcasts who ended the game and then
                // calls endGame.
                if (main.getInstance().activeGameState.equals(gameState.START) || main.getInstance().activeGameState.equals(gameState.ENDING) || main.getInstance().activeGameState.equals(gameState.ENDET)) {
                    sender.sendMessage("§cDu kannst das Spiel nur beenden wenn es gestartet ist!");
                } else {
                    if (sender instanceof Player) {
                        Player p = (Player) sender;
                        Bukkit.broadcastMessage("§cDer Spieler §e" + p.getName() + "§c hat das Spiel vorzeitig beendet!");
                    } else {
                        Bukkit.broadcastMessage("§cDas Spiel wurde von der §eConsole §cvorzeitig beendet!");
                    }
                    Methods.endGame();
                }
            } else {
                sendHelp(sender);
            }
        } else {
            // Zero arguments or more than one fall through to help, so "/timer pause now" pauses
            // nothing.
            sendHelp(sender);
        }
        // Every answer has been sent above, so the server adds no usage text.
        return true;
    }

    /**
     * Sends the command list between two struck-through separator lines. It also lists /reset,
     * which is handled by its own executor.
     */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage("§8§m-------------------------------");
        sender.sendMessage("§e/timer pause");
        sender.sendMessage("§e/timer resume");
        sender.sendMessage("§e/timer end");
        sender.sendMessage("§e/timer help");
        sender.sendMessage("§e/reset");
        sender.sendMessage("§8§m-------------------------------");
    }
}
