// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_DAMAGE
}
