// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Numbered slots; a stack put in is copied, and air leaves the slot empty.
 */
public class Inventory {
    final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public void clear() {
        java.util.Arrays.fill(contents, null);
    }
}
