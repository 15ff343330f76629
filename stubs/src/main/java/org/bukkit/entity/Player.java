// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player; what the player is sent is printed with the player's name in front.
 */
public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private boolean op;

    public Player(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Lost once the player is offline.
     */
    @Override
    public void sendMessage(String message) {
        if (Bukkit.getOnlinePlayers().contains(this)) {
            System.out.println("[" + name + "] " + message);
        }
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        // Replaces any open menu without the open or close events Bukkit fires.
        openInventory = inventory;
        return getOpenInventory();
    }

    public void closeInventory() {
        openInventory = null;
    }

    /**
     * With no menu open, the player's own inventory, titled "Crafting".
     */
    public InventoryView getOpenInventory() {
        return new InventoryView(openInventory != null ? openInventory : inventory);
    }

    public void kickPlayer(String message) {
        // No kick or quit event fires, unlike Bukkit.
        Bukkit.getServer().kick(this, message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String where = position == ChatMessageType.ACTION_BAR ? " actionbar" : "";
            System.out.println("[" + name + where + "] " + BaseComponent.toPlainText(components));
        }
    }
}
