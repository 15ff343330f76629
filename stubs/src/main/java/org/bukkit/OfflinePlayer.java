// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit;

import java.util.UUID;

/**
 * A player who has been on the server, online or not.
 */
public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
