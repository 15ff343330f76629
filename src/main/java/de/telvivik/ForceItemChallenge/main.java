/*
 * Plugin entry point and holder of the game state shared across the plugin. Commands and
 * inventories read activeGameState, the candidate lists and the per-player lists through
 * getInstance() or the static fields. onLoad resets the world first. onEnable then fills the
 * candidate lists, registers the five commands and three listeners, and finally starts the timer
 * loop through Methods.gameTimer().
 */
package de.telvivik.ForceItemChallenge;

import de.telvivik.ForceItemChallenge.Commands.OverviewCMD;
import de.telvivik.ForceItemChallenge.Commands.TimerCMD;
import de.telvivik.ForceItemChallenge.Commands.resetCMD;
import de.telvivik.ForceItemChallenge.Commands.settingsCMD;
import de.telvivik.ForceItemChallenge.Commands.skipItemCMD;
import de.telvivik.ForceItemChallenge.Inventory.EndInventory;
import de.telvivik.ForceItemChallenge.Inventory.SettingsInventory;
import de.telvivik.ForceItemChallenge.Listener.MainListener;
import de.telvivik.ForceItemChallenge.Utils.ItemBuilder;
import de.telvivik.ForceItemChallenge.Utils.ItemEnums.ItemsList;
import de.telvivik.ForceItemChallenge.Utils.PresetLists;
import de.telvivik.ForceItemChallenge.Utils.Timer;
import de.telvivik.ForceItemChallenge.Utils.Type;
import de.telvivik.ForceItemChallenge.Utils.gameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    /**
     * Set in onLoad, which runs before onEnable, so getInstance() returns null until the plugin
     * has loaded.
     */
    private static main instance;

    public static main getInstance() {
        return instance;
    }

    //öffentliche Felder
    public Timer gameTimer = new Timer(60);
    /**
     * START is the state in which settings and reset are allowed and /timer end is refused.
     */
    public gameState activeGameState = gameState.START;
    public ArrayList<Material> possibleMaterial = new ArrayList<>();
    public ArrayList<EntityType> possibleEntitys = new ArrayList<>();
    public ArrayList<Advancement> possibleAdvancements = new ArrayList<>();
    /**
     * These two are static, unlike the other fields. playerItemsList marks who takes part by UUID.
     * rankedList order is the placement in the end overview, with index 0 shown as first place.
     */
    public static HashMap<UUID, ItemsList> playerItemsList = new HashMap<>();
    public static ArrayList<UUID> rankedList = new ArrayList<>();
    public ArrayList<Type> playedCategories = new ArrayList<>();

    public Integer Jokercount = 0;
    /**
     * Joker and Switcher are single item stacks built once here, each with a fixed display name.
     */
    public ItemStack Joker = new ItemBuilder(Material.BARRIER).setName("§c§lJoker").build();

    public Integer Switchercount = 0;
    public ItemStack Switcher = new ItemBuilder(Material.STRUCTURE_VOID).setName("§b§lSwitcher").build();


    @Override
    public void onLoad() {
        // The instance is assigned before resetWorld runs, so code reached from there can already
        // use getInstance().
        instance = this;
        //Welt reseten
        Methods.resetWorld();
    }

    @Override
    public void onEnable() {
        // The three candidate lists are filled before any command or listener is registered. Only
        // MATERIAL starts in playedCategories.
        PresetLists.setPossibleMaterial();
        PresetLists.setPossibleMobs();
        PresetLists.setPossibleAdvancements();

        playedCategories.add(Type.MATERIAL);

        //Commands
        Bukkit.getPluginCommand("timer").setExecutor(new TimerCMD());
        Bukkit.getPluginCommand("overview").setExecutor(new OverviewCMD());
        Bukkit.getPluginCommand("skipitem").setExecutor(new skipItemCMD());
        Bukkit.getPluginCommand("settings").setExecutor(new settingsCMD());
        Bukkit.getPluginCommand("reset").setExecutor(new resetCMD());

        //Listener
        Bukkit.getPluginManager().registerEvents(new MainListener(), this);
        // Registered as a listener so its click handler runs. Its static builders are also called
        // directly by other code.
        Bukkit.getPluginManager().registerEvents(new EndInventory(), this);
        Bukkit.getPluginManager().registerEvents(new SettingsInventory(), this);

        //Active Timer
        Methods.gameTimer();

        System.out.println("Force Item Challenge geladen!");
    }

    @Override
    public void onDisable() {
    }
}
