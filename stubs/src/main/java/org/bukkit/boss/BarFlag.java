// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.boss;

public enum BarFlag {
    DARKEN_SKY
}
