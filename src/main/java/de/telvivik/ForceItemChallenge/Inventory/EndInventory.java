/*
 * Builds the two paged 54-slot chest views shown after a game, and handles all clicks inside them.
 * The overview lists ranked players as heads; clicking a head opens that player's found items. The
 * views carry their state only in their titles: the page number follows the title prefix, and the
 * items view also ends with the player's name, so every click re-parses the title to find the page
 * and player. An overview is built empty by getOverview, opened, and only then filled by update.
 */
package de.telvivik.ForceItemChallenge.Inventory;

import de.telvivik.ForceItemChallenge.Utils.Advancements;
import de.telvivik.ForceItemChallenge.Utils.ItemBuilder;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemObject;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.advancement.Advancement;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class EndInventory implements Listener {

    /**
     * Both titles start with one of these prefixes followed directly by the page number. The click
     * handler depends on that layout for its startsWith checks and its Integer.parseInt.
     */
    private static String overviewName = "§9Übersicht §8| §7Seite ";
    private static String itemsName = "§9Items §8| §7Seite ";

    /**
     * One shared back-button stack is used, because the click handler recognises it by equals
     * against this very item.
     */
    private static ItemStack back = new ItemBuilder(Material.BARRIER).setName("§9zurück zur Übersicht").build();


    /**
     * Creates only the frame: a gray separator row in slots 9 to 17 and a loading marker. The
     * heads and page buttons are added later by update, which checks the player's open title, so
     * this inventory must already be open when update is called.
     */
    public static Inventory getOverview(Integer page) {
        //Erstelle Inventar
        Inventory inv = Bukkit.createInventory(null, 9 * 6, overviewName + page);

        for (int i = 9; i < 9 + 9; i++) {
            inv.setItem(i, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").build());
        }

        // 9 + 9 + 9 + 4 = slot 31, the middle of the fourth row. update clears the same slot as 4
        // + 27.
        inv.setItem(9 + 9 + 9 + 4, new ItemBuilder(Material.BARRIER).setName("§c§lLOADING...").build());

        return inv;
    }

    /**
     * Lays out one page of a player's found items: back button in slot 4, separator in 9 to 17,
     * previous and next panes in slots 0 and 8, and entries in slots 18 to 53. That gives 36
     * entries per page. It needs an entry for the player in playerItemsList.
     */
    public static Inventory getItems(Integer page, OfflinePlayer player) {
        //Erstelle Inventar
        Inventory inv = Bukkit.createInventory(null, 9 * 6, itemsName + page + "§8 - §7" + player.getName());

        inv.setItem(4, back);

        // Pages start at 1, so page 2 gives index 36 and shows entries 36 to 71.
        int index = (page - 1) * 36;

        for (int i = 9; i <= 17; i++) {
            inv.setItem(i, new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").build());
        }

        // Next button appears only when more items follow the 36 shown on this page.
        if (main.playerItemsList.get(player.getUniqueId()).getItemsFound().size() > index + 36) {
            inv.setItem(8, new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE).setName("§aNächste Seite").build());
        }

        if (page > 1) {
            inv.setItem(0, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).setName("§cSeite zurück").build());
        }

        //Gefundene Items einfügen
        for (int i = 0; i < main.playerItemsList.get(player.getUniqueId()).getItemsFound().size() - index; i++) {
            if (i + 18 <= 53) {
                // A null entry leaves its slot empty instead of failing in the switch.
                if (main.playerItemsList.get(player.getUniqueId()).getItemsFound().get(index + i) != null) {
                    ItemObject io = main.playerItemsList.get(player.getUniqueId()).getItemsFound().get(index + i);

                    // Each case casts getItem() to the type that matches its item type, then adds
                    // the found time and, if a joker was used, an extra lore line.
                    switch (io.getItemtype()) {
                        case MATERIAL:
                            Material m = (Material) io.getItem();
                            ItemBuilder item = new ItemBuilder(m);
                            item.setName("§8(§6MATERIAL§8) §e" + m.name());
                            item.setLore("§8§m--------------------", "§8► §6" + io.getTime());
                            if (io.getJokerused()) {
                                item.addLore(" ");
                                item.addLore("§cJoker verwendet");
                            }
                            inv.setItem(i + 18, item.build());
                            break;
                        case MOB:
                            EntityType e = (EntityType) io.getItem();
                            // The icon name is built as the mob's name plus "_SPAWN_EGG", so
                            // ZOMBIE looks for ZOMBIE_SPAWN_EGG. The zombie head is kept when
                            // nothing below replaces it.
                            String spawnEggName = e.name() + "_SPAWN_EGG";
                            ItemBuilder egg = new ItemBuilder(Material.ZOMBIE_HEAD);

                            // The switch sits in the else branch, so it runs again for every
                            // material that does not match. For mobs outside its cases that does
                            // nothing, and a matched egg stays. For the listed mobs it resets the
                            // icon on each such material, so their special icon is normally what
                            // remains.
                            for (Material m1 : Material.values()) {
                                if (spawnEggName.equals(m1.name())) {
                                    egg = new ItemBuilder(Material.valueOf(spawnEggName));
                                } else {
                                    switch (e) {
                                        case ENDER_DRAGON:
                                            egg = new ItemBuilder(Material.DRAGON_HEAD);
                                            break;
                                        case MUSHROOM_COW:
                                            egg = new ItemBuilder(Material.MOOSHROOM_SPAWN_EGG);
                                            break;
                                        case SNOWMAN:
                                            // These mobs are shown as a player head carrying a
                                            // fixed texture value.
                                            egg = new ItemBuilder(Material.PLAYER_HEAD)
                                                    .setHeadTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzIwMGExZDc2YTJiODMwMjUyZTAxN2MyMDJjZDUwYzlhM2NkNjIzYjQ5MTdlZDc4NjYxYTlhMzcyNjBhNDE5MSJ9fX0=");
                                            break;
                                        case IRON_GOLEM:
                                            egg = new ItemBuilder(Material.PLAYER_HEAD)
                                                    .setHeadTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTEzZjM0MjI3MjgzNzk2YmMwMTcyNDRjYjQ2NTU3ZDY0YmQ1NjJmYTlkYWIwZTEyYWY1ZDIzYWQ2OTljZjY5NyJ9fX0=");
                                            break;
                                        case WITHER:
                                            egg = new ItemBuilder(Material.PLAYER_HEAD)
                                                    .setHeadTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2Y4NmIzYWZmYmY2NWE5MWZhZjA4NGEwY2Q3MGU0MDQ1NTEzMGVhOTliMmIzODQ0ZDI1MTBlMWM4YjNhNTc0NiJ9fX0=");
                                            break;
                                    }
                                }
                            }

                            egg.setName("§8(§6MOB§8) §e" + e.name());
                            egg.setLore("§8§m--------------------", "§8► §6" + io.getTime());

                            if (io.getJokerused()) {
                                egg.addLore(" ");
                                egg.addLore("§cJoker verwendet");
                            }
                            inv.setItem(i + 18, egg.build());
                            break;

                        case ADVANCEMENT:
                            Advancement a = (Advancement) io.getItem();
                            // The hidden enchantment gives the paper an enchanted glint without
                            // showing any enchantment text.
                            ItemBuilder paper = new ItemBuilder(Material.PAPER)
                                    .addEnchant(Enchantment.ARROW_DAMAGE, 1)
                                    .addItemFlag(ItemFlag.HIDE_ENCHANTS);
                            paper.setName("§8(§6ADVANCEMENT§8) §e" + Advancements.getTitle(a));
                            paper.setLore("§8§m--------------------", "§8► §6" + io.getTime());
                            if (io.getJokerused()) {
                                paper.addLore(" ");
                                paper.addLore("§cJoker verwendet");
                            }
                            inv.setItem(i + 18, paper.build());
                            break;
                    }
                }
            }
        }

        return inv;
    }

    /**
     * Fills an overview page that is already open. It does nothing unless the player's open title
     * starts with the overview prefix, so it must run after openInventory. It removes the loading
     * marker, adds the page buttons, and places heads in rankedList order, 36 per page.
     */
    public static void update(Player player, Integer page) {
        if (player.getOpenInventory().getTitle().startsWith(overviewName)) {
            //Inventar abrufen
            Inventory inv = player.getOpenInventory().getTopInventory();

            //Loadingblock entfernen
            inv.setItem(4 + 27, new ItemStack(Material.AIR));

            int index = (page - 1) * 36;

            //Weiterseite Button einfügen
            if (main.rankedList.size() > index + 36) {
                inv.setItem(8, new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE).setName("§aNächste Seite").build());
            }

            //Seite zurück button einfügen
            if (page > 1) {
                inv.setItem(0, new ItemBuilder(Material.RED_STAINED_GLASS_PANE).setName("§cSeite zurück").build());
            }

            //Spielerköpfe einfügen
            for (int i = 0; i < main.rankedList.size() - index; i++) {
                if (i + 18 <= 53) {
                    if (main.rankedList.get(index + i) != null) {
                        // Looked up by UUID among everyone who has played, so players who have
                        // left since keep their head.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(main.rankedList.get(index + i));
                        // The place shown is index + i + 1, so the first head on page 2 reads "37.
                        // Platz". The item count needs a playerItemsList entry for every ranked
                        // UUID.
                        inv.setItem(i + 18, new ItemBuilder(Material.PLAYER_HEAD).setName("§e§l" + target.getName())
                                .setHead(target.getName())
                                .setLore("§7" + (index + i + 1) + ". Platz §8(§7" + main.playerItemsList.get(target.getUniqueId()).getItemsFound().size() + " Items§8)")
                                .build());
                    }
                }
            }
        }
    }

    /**
     * Ignores clicks by non-players, clicks outside any inventory, and empty slots before reading
     * the clicked item.
     */
    @EventHandler
    public void onInvClick(InventoryClickEvent event) {
        //InventarPrüfungen
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        if (event.getClickedInventory() == null) {
            return;
        }
        if (event.getCurrentItem() == null) {
            return;
        }

        Player player = (Player) event.getWhoClicked();

        //Prüfe Übersicht
        if (player.getOpenInventory().getTitle().startsWith(overviewName)) {
            // Cancelling happens before the top-inventory check, so clicks in the player's own
            // inventory are cancelled too. This stops items from being moved into the view, for
            // example by shift-clicking.
            event.setCancelled(true);
            // Only the overview's own slots are buttons, not the items in the player's inventory.
            if (!event.getClickedInventory().equals(player.getOpenInventory().getTopInventory())) {
                return;
            }
            //Spielerschädel
            if (event.getCurrentItem().getType().equals(Material.PLAYER_HEAD)) {
                // Stripping the "§e§l" prefix that update puts on head names leaves the player
                // name, and the items view opens at page 1.
                String targetname = event.getCurrentItem().getItemMeta().getDisplayName().replace("§e§l", "");
                // Head name resolves to the player also after they have left.
                player.openInventory(getItems(1, Bukkit.getOfflinePlayer(targetname)));
            }
            //Next Button
            if (event.getCurrentItem().getType().equals(Material.GREEN_STAINED_GLASS_PANE)) {
                // The page comes from the text after the prefix, for example "…Seite 3" gives 3.
                // The next overview is opened first and then filled by update.
                int page = Integer.parseInt(player.getOpenInventory().getTitle().replace(overviewName, ""));
                player.openInventory(getOverview(page + 1));
                update(player, page + 1);
            }
            //Back Button
            if (event.getCurrentItem().getType().equals(Material.RED_STAINED_GLASS_PANE)) {
                int page = Integer.parseInt(player.getOpenInventory().getTitle().replace(overviewName, ""));
                player.openInventory(getOverview(page - 1));
                update(player, page - 1);
            }
        }
        //Prüfe Items
        if (player.getOpenInventory().getTitle().startsWith(itemsName)) {
            event.setCancelled(true);
            if (!event.getClickedInventory().equals(player.getOpenInventory().getTopInventory())) {
                return;
            }

            if (event.getCurrentItem().getType().equals(Material.GREEN_STAINED_GLASS_PANE)) {
                // The title is split at the name separator. The first part, minus the prefix,
                // gives the page. The name is whatever is left after removing the prefix, the page
                // and the separator, so page 2 for name N gives 2 and N.
                String[] title = player.getOpenInventory().getTitle().split("§8 - §7");
                int page = Integer.parseInt(title[0].replace(itemsName, ""));
                String targetname = player.getOpenInventory().getTitle().replace(itemsName + page + "§8 - §7", "");
                player.openInventory(getItems(page + 1, Bukkit.getOfflinePlayer(targetname)));
            }
            // The back button is matched by equals against the shared stack, not by material.
            if (event.getCurrentItem().equals(back)) {
                player.openInventory(getOverview(1));
                update(player, 1);
            }
            // Works like the next button but opens page - 1. This pane is only placed when the
            // page is above 1.
            if (event.getCurrentItem().getType().equals(Material.RED_STAINED_GLASS_PANE)) {
                String[] title = player.getOpenInventory().getTitle().split("§8 - §7");
                int page = Integer.parseInt(title[0].replace(itemsName, ""));
                String targetname = player.getOpenInventory().getTitle().replace(itemsName + page + "§8 - §7", "");
                player.openInventory(getItems(page - 1, Bukkit.getOfflinePlayer(targetname)));
            }
        }
    }
}
