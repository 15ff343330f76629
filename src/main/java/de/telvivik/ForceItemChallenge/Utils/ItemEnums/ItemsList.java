/*
 * Tracks one challenge run: the current target, the targets already completed, and a boss bar
 * whose title shows the current target's name. newItem archives the active target into the overall
 * list and into a per-type list, then activates the next target. skipItem and setActiveItem
 * replace the target without archiving it. The joker and switcher counts are only stored and
 * exposed through getters and setters.
 */
package de.telvivik.ForceItemChallenge.Utils.ItemEnums;

import de.telvivik.ForceItemChallenge.Methods;
import de.telvivik.ForceItemChallenge.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.advancement.Advancement;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class ItemsList {

    private ItemObject activeItem;

    private ArrayList<ItemObject> ItemsFound;
    private ArrayList<EntityType> EntitysFound;
    private ArrayList<Advancement> AdvancementsFound;
    private ArrayList<Material> MaterialFound;
    /**
     * Set by the constructor and setters only; nothing in this class changes them on its own.
     */
    private int joker;
    private int switcher;

    private BossBar bossBar;
    private ArmorStand armorStand;

    public ItemsList(ItemObject firstItem, int joker, int switcher) {
        this.activeItem = firstItem;
        this.joker = joker;
        this.switcher = switcher;
        this.AdvancementsFound = new ArrayList<>();
        this.EntitysFound = new ArrayList<>();
        this.MaterialFound = new ArrayList<>();
        this.ItemsFound = new ArrayList<>();
        // The title starts as the first item's name and is rewritten by every method that changes
        // activeItem, keeping bar and target in step.
        this.bossBar = Bukkit.createBossBar(Methods.getItemName(firstItem), BarColor.YELLOW, BarStyle.SOLID);
    }

    /**
     * Marks the outgoing target with the joker flag and the global game timer's string before
     * archiving it. It must read activeItem before the reassignment at the end, or the new target
     * would be archived instead.
     */
    public void newItem(ItemObject newItem, Boolean jokerused) {
        ItemObject oldItem = activeItem;
        oldItem.setJokerused(jokerused);
        oldItem.setTime(main.getInstance().gameTimer);
        ItemsFound.add(oldItem);
        // The cast is chosen by the stored Type, so an item whose object does not match its Type
        // throws ClassCastException here. That happens after the item was already added to
        // ItemsFound.
        switch (oldItem.getItemtype()) {
            case MATERIAL -> {
                MaterialFound.add((Material) oldItem.getItem());
            }
            case MOB -> {
                EntitysFound.add((EntityType) oldItem.getItem());
            }
            case ADVANCEMENT -> {
                AdvancementsFound.add((Advancement) oldItem.getItem());
            }
        }
        activeItem = newItem;
        bossBar.setTitle(Methods.getItemName(newItem));
    }

    /**
     * Unlike newItem, the current target is discarded without being recorded in any found list.
     */
    public void skipItem(ItemObject newItem) {
        activeItem = newItem;
        bossBar.setTitle(Methods.getItemName(newItem));
    }

    public ItemObject getActiveItem() {
        return activeItem;
    }

    public void setActiveItem(ItemObject activeItem) {
        this.activeItem = activeItem;
        bossBar.setTitle(Methods.getItemName(activeItem));
    }

    public BossBar getBossBar() {
        return bossBar;
    }

    /**
     * Returns the live list, so changes by callers alter this run's recorded history.
     */
    public ArrayList<ItemObject> getItemsFound() {
        return ItemsFound;
    }

    public ArrayList<EntityType> getEntitysFound() {
        return EntitysFound;
    }

    public ArrayList<Advancement> getAdvancementsFound() {
        return AdvancementsFound;
    }

    public ArrayList<Material> getMaterialFound() {
        return MaterialFound;
    }

    public int getJoker() {
        return joker;
    }

    public void setJoker(int joker) {
        this.joker = joker;
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }

    public int getSwitcher() {
        return switcher;
    }

    public void setSwitcher(int switcher) {
        this.switcher = switcher;
    }
}
