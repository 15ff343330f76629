// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.inventory;

/**
 * A player's 36 slots; stacks hold up to 64.
 */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Crafting");
    }

    /**
     * Fills similar stacks first, then empty slots; what does not fit is lost.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < getSize() && left > 0; slot++) {
                    ItemStack stack = getItem(slot);
                    if (pass == 0 && stack != null && stack.isSimilar(item)) {
                        // Every type stacks to 64 here; Bukkit uses each material's own maximum,
                        // such as 1 for tools.
                        int added = Math.min(left, 64 - stack.getAmount());
                        stack.setAmount(stack.getAmount() + added);
                        left -= added;
                    } else if (pass == 1 && stack == null) {
                        stack = item.clone();
                        stack.setAmount(Math.min(left, 64));
                        setItem(slot, stack);
                        left -= stack.getAmount();
                    }
                }
            }
        }
    }

    /**
     * Takes each item's amount away from similar stacks.
     */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int slot = 0; slot < getSize() && left > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (stack != null && stack.isSimilar(item)) {
                    int taken = Math.min(left, stack.getAmount());
                    stack.setAmount(stack.getAmount() - taken);
                    left -= taken;
                    if (stack.getAmount() == 0) {
                        setItem(slot, null);
                    }
                }
            }
        }
    }
}
