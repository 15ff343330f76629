// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A bar at the top of the screen of the players it is shown to; each showing is printed.
 */
public class BossBar {
    private final List<Player> players = new ArrayList<>();
    private String title;

    public BossBar(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        players.forEach(this::show);
    }

    public void addPlayer(Player player) {
        players.add(player);
        show(player);
    }

    public void removeAll() {
        players.clear();
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    private void show(Player player) {
        System.out.println("[" + player.getName() + " bossbar] " + title);
    }
}
