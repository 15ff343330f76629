/*
 * Gates normal play by game state: outside INGAME, block breaking and placing, damage, drops,
 * pickups, inventory clicks and interactions are cancelled. During INGAME, barrier and
 * structure-void items (the joker and switcher) cannot be placed or dropped and are stripped from
 * death drops. On respawn they are handed back from the counts stored in main.playerItemsList.
 * Pickups, inventory clicks, advancements and player kills are passed to Methods checks, and
 * right-clicks with those two items to useJoker and useSwitcher.
 */
package de.telvivik.ForceItemChallenge.Listener;

import de.telvivik.ForceItemChallenge.Methods;
import de.telvivik.ForceItemChallenge.Utils.gameState;
import de.telvivik.ForceItemChallenge.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class MainListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
        if(!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event){
        // Even in game, barrier and structure-void blocks are refused, as these materials are the
        // joker and switcher items.
        if(!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        } else if (event.getBlockPlaced().getType().equals(Material.BARRIER)){
            event.setCancelled(true);
        } else if(event.getBlockPlaced().getType().equals(Material.STRUCTURE_VOID)){
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event){
        if(!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        }
    }

    /**
     * Because the items are removed from the death drops, respawn rebuilds them from the stored
     * per-player counts; players without an entry get nothing.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event){
        if(main.getInstance().activeGameState.equals(gameState.INGAME)){
            if(main.playerItemsList.containsKey(event.getPlayer().getUniqueId())) {

                if (main.playerItemsList.get(event.getPlayer().getUniqueId()).getJoker() > 0) {
                    // The first joker goes into slot 17 and the loop adds the rest from i = 1;
                    // with a count of 3, one is set and two are added, giving 3.
                    event.getPlayer().getInventory().setItem(17, main.getInstance().Joker);
                    if (main.playerItemsList.get(event.getPlayer().getUniqueId()).getJoker() > 1) {
                        for (int i = 1; i < main.playerItemsList.get(event.getPlayer().getUniqueId()).getJoker(); i++) {
                            event.getPlayer().getInventory().addItem(main.getInstance().Joker);
                        }
                    }
                }

                if (main.playerItemsList.get(event.getPlayer().getUniqueId()).getSwitcher() > 0) {
                    // Same scheme for switchers, with the first one placed in slot 16.
                    event.getPlayer().getInventory().setItem(16, main.getInstance().Switcher);
                    if (main.playerItemsList.get(event.getPlayer().getUniqueId()).getSwitcher() > 1) {
                        for (int i = 1; i < main.playerItemsList.get(event.getPlayer().getUniqueId()).getSwitcher(); i++) {
                            event.getPlayer().getInventory().addItem(main.getInstance().Switcher);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onItemDropp(PlayerDropItemEvent event){
        if(main.getInstance().activeGameState.equals(gameState.INGAME)) {
            // In game only joker and switcher items are kept from being dropped; every other item
            // drops normally.
            if (event.getItemDrop().getItemStack().getType().equals(Material.BARRIER) || event.getItemDrop().getItemStack().getType().equals(Material.STRUCTURE_VOID)) {
                event.setCancelled(true);
                event.getPlayer().sendMessage("§cJoker oder Switcher können nicht gedroppt werden!");
            }
        }else{
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event){
        if(main.getInstance().activeGameState.equals(gameState.INGAME)) {
            // Entries removed from the event's drop list are not dropped at the death location.
            List<ItemStack> list = event.getDrops();
            list.removeIf(item -> item.getType().equals(Material.BARRIER));
            list.removeIf(item -> item.getType().equals(Material.STRUCTURE_VOID));
        }
    }

    @EventHandler
    public void onItemPickup(EntityPickupItemEvent event) {
        if(!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        } else {
            if(event.getEntity() instanceof Player){
                Player player = (Player) event.getEntity();
                Methods.checkPickupItem(player, event.getItem().getItemStack());
            }
        }
    }

    @EventHandler
    public void AdvancementDone(PlayerAdvancementDoneEvent event){
        Player player = event.getPlayer();
        Methods.checkAdvancement(player, event.getAdvancement());
    }

    @EventHandler
    public void EntityKill(EntityDeathEvent event){
        LivingEntity entity = event.getEntity();
        // Only deaths with a player killer are counted, and the killer is credited with the entity
        // type.
        if(entity.getKiller() != null){
            Methods.checkKilledMob(entity.getKiller(), entity.getType());
        }

    }

    @EventHandler
    public void onItemClick(InventoryClickEvent event){
        // Outside INGAME every inventory click is cancelled. In game, the clicked item is checked
        // as if picked up, so moving an item within an inventory can also count.
        if(!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        } else if(event.getCurrentItem() != null){
            Player player = (Player) event.getWhoClicked();
            Methods.checkPickupItem(player, event.getCurrentItem());
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        if (!main.getInstance().activeGameState.equals(gameState.INGAME)){
            event.setCancelled(true);
        }else{
            // Only right-clicks use a joker or switcher; left-clicks with them do nothing here.
            if(event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
                if(event.getItem() != null && event.getItem().getType().equals(Material.BARRIER)){
                    Methods.useJoker(event.getPlayer());
                }
                if(event.getItem() != null && event.getItem().getType().equals(Material.STRUCTURE_VOID)){
                    Methods.useSwitcher(event.getPlayer());
                }
            }
        }
    }
}
