// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
