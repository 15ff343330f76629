/*
 * Builds and drives a 27-slot settings menu in which players set the game time, the joker and
 * switcher counts and which categories the random generator draws from, and start the game.
 * getOverview only creates the empty, titled inventory. update fills it for every online player
 * whose open view carries that title, reading all values from main.getInstance(), so it must run
 * after the menu is opened. onInvClick cancels every click while the menu is open, picks the
 * button by its material, changes the shared state on main and calls update so every open menu
 * shows the new values.
 */
package de.telvivik.ForceItemChallenge.Inventory;

import de.telvivik.ForceItemChallenge.Methods;
import de.telvivik.ForceItemChallenge.Utils.ItemBuilder;
import de.telvivik.ForceItemChallenge.Utils.Timer;
import de.telvivik.ForceItemChallenge.Utils.Type;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SettingsInventory implements Listener {
    /**
     * The title is the menu's only identity: update and onInvClick both match it with startsWith,
     * so any view whose title begins with this text counts as the settings menu.
     */
    private static String settingsName = "§cSettings";
    private static ItemStack startround = new ItemBuilder(Material.LIME_CONCRETE).setName("§a§lRunde starten").build();

    /**
     * Creates 9*3 = 27 slots with no holder; the returned inventory has no items until update runs
     * while a player has it open.
     */
    public static Inventory getOverview(){
        return Bukkit.createInventory(null, 9*3, settingsName);
    }

    /**
     * Rebuilds every button on each call, so the lore always shows the values current at that
     * moment.
     */
    public static void update(){
        for(Player all : Bukkit.getOnlinePlayers()){
            if(all.getOpenInventory().getTitle().startsWith(settingsName)){
                Inventory inv = all.getOpenInventory().getTopInventory();

                ItemStack clock = new ItemBuilder(Material.CLOCK).setName("§eTimer einstellen").setLore("§8§m--------------------", "§7Aktuell§8: §e"+ main.getInstance().gameTimer.getString(), " ", "§a+1min §8- §7Linksklick", "§a+1h §8- §7Linksklick + Shift", "", "§c-1min §8- §7Rechtsklick", "§c-1h §8- §7Rechtsklick + Shift").build();

                ItemStack joker = new ItemBuilder(Material.BARRIER).setName("§cJoker Anzahl").setLore("§8§m--------------------", "§7Aktuell§8: §c"+ main.getInstance().Jokercount, " ", "§a+1 §8- §7Linksklick", "§c-1 §8- §7Rechtsklick").build();

                ItemStack switcher = new ItemBuilder(Material.STRUCTURE_VOID).setName("§bSwitcher Anzahl").setLore("§8§m--------------------", "§7Aktuell§8: §b"+ main.getInstance().Switchercount, " ", "§a+1 §8- §7Linksklick", "§c-1 §8- §7Rechtsklick").build();

                // Layout: joker, switcher and timer in the middle row, start button in the last
                // slot (26), and category toggles in the left column at 0, 9 and 18; onInvClick
                // relies on those three slot numbers to know which category a dye stands for.
                inv.setItem(11, joker);
                inv.setItem(13, switcher);
                inv.setItem(15, clock);
                inv.setItem(26, setStartButton());
                inv.setItem(0, setTypeButton(Type.MATERIAL).setName("§6Force §lITEM §6Battle").setLore("§8§m--------------------", "§7Wenn Aktiviert, beinhaltet der", "§7Zufallsgenerator Items.").build());
                inv.setItem(9, setTypeButton(Type.MOB).setName("§6Force §lMOB §6Battle").setLore("§8§m--------------------", "§7Wenn Aktiviert, beinhaltet der", "§7Zufallsgenerator Mobs.").build());
                inv.setItem(18, setTypeButton(Type.ADVANCEMENT).setName("§6Force §lADVANCEMENT §6Battle").setLore("§8§m--------------------", "§7Wenn Aktiviert, beinhaltet der", "§7Zufallsgenerator Advancements.").build());

            }
        }
    }

    /**
     * Green dye means the category is in playedCategories and red dye means it is not; the caller
     * adds name and lore, and onInvClick uses the dye colour to decide between removing and
     * adding.
     */
    private static ItemBuilder setTypeButton(Type type){
        if( main.getInstance().playedCategories.contains(type)){
            return new ItemBuilder(Material.GREEN_DYE);
        }
        return new ItemBuilder(Material.RED_DYE);
    }

    private static ItemStack setStartButton(){
        ItemBuilder i = new ItemBuilder(Material.LIME_CONCRETE);
        i.setName("§a§lSpiel starten");
        i.addLore("§8§m-----------------------------");
        i.addLore("§8- §7Spieler§8: §6"+ Bukkit.getOnlinePlayers().size());
        i.addLore("§8- §7Joker§8: §c"+ main.getInstance().Jokercount);
        i.addLore("§8- §7Switcher§8: §3"+ main.getInstance().Switchercount);
        i.addLore("§8- §7Spielzeit§8: §e"+ main.getInstance().gameTimer.getString());
        // Strips the square brackets from playedCategories' text form, so only the category names
        // remain in the lore.
        i.addLore("§8- §7Zufallsgenerator§8: §c"+ main.getInstance().playedCategories.toString().replace("[", "").replace("]", ""));

        return i.build();
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent event){
        // Non-player clicks, clicks outside any inventory and clicks on empty slots are ignored
        // before any cast or material lookup.
        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        if(event.getClickedInventory() == null){
            return;
        }
        if(event.getCurrentItem() == null){
            return;
        }
        Player player = (Player)event.getWhoClicked();
        if(player.getOpenInventory().getTitle().startsWith(settingsName)) {
            // Cancelled before the top-inventory check, so while the menu is open the player's own
            // inventory below is locked as well.
            event.setCancelled(true);
            // Only the menu's own slots are buttons, not the items in the player's inventory below.
            if(!event.getClickedInventory().equals(player.getOpenInventory().getTopInventory())){
                return;
            }
            // Buttons are recognised by material, not by slot, so any item of that material in the
            // top inventory acts as that button.
            if(event.getCurrentItem().getType().equals(Material.CLOCK)){

                // A shift-left click also counts as a left click, so this step runs for both kinds
                // of left click.
                if(event.isLeftClick()){
                    main.getInstance().gameTimer = new Timer(main.getInstance().gameTimer.getAllseconds() + 60);
                    update();
                }
                // together with the plain left click above this adds one hour
                if(event.isLeftClick() && event.isShiftClick()){
                    main.getInstance().gameTimer = new Timer(main.getInstance().gameTimer.getAllseconds() + 60 * 59);
                    update();
                }
                // A plain right click removes 60 seconds only from 120 upward, so the timer cannot
                // be lowered below one minute this way; at 119 seconds nothing changes.
                if(event.isRightClick()){
                    if(main.getInstance().gameTimer.getAllseconds() >= 120) {
                        main.getInstance().gameTimer = new Timer(main.getInstance().gameTimer.getAllseconds() - 60);
                        update();
                    }
                }
                // The plain right-click step above runs first, so the check sees the already
                // reduced time. From 7200 s: 7140, then 7140 - 3540 = 3600. From 3700 s: 3640,
                // which is below 3660, so only a minute is taken off. A full hour is removed only
                // from 3720 s upward, leaving at least 120 s.
                if(event.isRightClick() && event.isShiftClick()){
                    if(main.getInstance().gameTimer.getAllseconds() >= 60* 61){
                        main.getInstance().gameTimer = new Timer(main.getInstance().gameTimer.getAllseconds() - 60 * 59);
                        update();
                    }
                }
            } else if(event.getCurrentItem().getType().equals(Material.BARRIER)){
                // No upper limit on increase; a right click at zero leaves the count unchanged, so
                // it never goes negative, but update still runs.
                if (event.isLeftClick()){
                    main.getInstance().Jokercount = main.getInstance().Jokercount +1;
                    update();
                }
                if(event.isRightClick()){
                    if(main.getInstance().Jokercount != 0){
                        main.getInstance().Jokercount = main.getInstance().Jokercount -1;
                    }
                    update();
                }

            } else if(event.getCurrentItem().getType().equals(Material.STRUCTURE_VOID)){
                if (event.isLeftClick()){
                    main.getInstance().Switchercount = main.getInstance().Switchercount +1;
                    update();
                }
                if(event.isRightClick()){
                    if(main.getInstance().Switchercount != 0){
                        main.getInstance().Switchercount = main.getInstance().Switchercount -1;
                    }
                    update();
                }
            } else if(event.getCurrentItem().getType().equals(Material.LIME_CONCRETE)){
                // The game can be started only from START or ENDET; the menu is closed before
                // Methods.startGame runs.
                if(main.getInstance().activeGameState.equals(gameState.START) || main.getInstance().activeGameState.equals(gameState.ENDET) ) {
                    player.closeInventory();
                    Methods.startGame();
                }

            } else if(event.getCurrentItem().getType().equals(Material.GREEN_DYE)){

                // Removal is refused while exactly one category is left, so the generator keeps at
                // least one; the clicked slot decides which category is removed.
                if(main.getInstance().playedCategories.size() != 1) {
                    if(event.getSlot() == 0) {
                        main.getInstance().playedCategories.remove(Type.MATERIAL);
                        player.sendMessage("§aDer Zufallsgenerator beinhaltet nun keine §eItems §amehr§8.");
                        update();
                    }
                    if(event.getSlot() == 9) {
                        main.getInstance().playedCategories.remove(Type.MOB);
                        player.sendMessage("§aDer Zufallsgenerator beinhaltet nun keine §eMobs §amehr§8.");
                        update();
                    }
                    if(event.getSlot() == 18) {
                        main.getInstance().playedCategories.remove(Type.ADVANCEMENT);
                        player.sendMessage("§aDer Zufallsgenerator beinhaltet nun keine §eAdvancements §amehr§8.");
                        update();
                    }
                }else {
                    player.sendMessage("§cEs muss mindestens eine Kategorie ausgewählt sein!");
                }

            } else if(event.getCurrentItem().getType().equals(Material.RED_DYE)){
                // A red dye marks a category that is not yet played, so these adds only happen for
                // categories missing at the last update.
                if(event.getSlot() == 0) {
                    main.getInstance().playedCategories.add(Type.MATERIAL);
                    player.sendMessage("§aDer Zufallsgenerator beinhaltet nun §eItems§8.");
                    update();
                }
                if(event.getSlot() == 9) {
                    main.getInstance().playedCategories.add(Type.MOB);
                    player.sendMessage("§aDer Zufallsgenerator beinhaltet nun §eMobs§8.");
                    update();
                }
                if(event.getSlot() == 18) {
                    main.getInstance().playedCategories.add(Type.ADVANCEMENT);
                    player.sendMessage("§aDer Zufallsgenerator beinhaltet nun §eAdvancements§8.");
                    update();
                }

            }
        }
    }

}
