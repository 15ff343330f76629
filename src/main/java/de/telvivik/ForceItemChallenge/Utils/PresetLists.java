/*
 * Builds the three pools a challenge draws its targets from and stores each one on the plugin
 * singleton returned by main.getInstance(). Materials come from filtering every Material constant,
 * mobs from a fixed list of entity types, and advancements from whatever the running server has
 * loaded. Each setter builds a fresh ArrayList and replaces the stored field rather than adding to
 * it, so calling one again resets that pool. setPossibleAdvancements reads the server's
 * advancements, so it gives a complete pool only once the server has loaded them.
 */
package de.telvivik.ForceItemChallenge.Utils;

import de.telvivik.ForceItemChallenge.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.EntityType;

public class PresetLists {

    /**
     * Starts from every Material and removes entries in stages: name-prefix and isItem filters
     * first, then suffix filters for whole families, then single constants. Order among the
     * removals does not change the final set, because each step only deletes.
     */
    public static void setPossibleMaterial(){
        // A mutable copy is required, because List.of returns an unmodifiable list that removeIf
        // would reject.
        ArrayList<Material> pitems =  new ArrayList<>();
        pitems.addAll(List.of(Material.values()));
        // Drops Bukkit's LEGACY-prefixed constants so only current material names stay in the
        // pool.
        pitems.removeIf(m -> m.name().startsWith("LEGACY"));
        // Blocks with no item form, such as crops or filled cauldrons, can never be picked up.
        pitems.removeIf(m -> !m.isItem());
        // Suffix and prefix filters match by name alone, so they remove whole families, e.g.
        // OAK_WALL_SIGN, SPRUCE_WALL_SIGN, and any other constant ending the same way.
        pitems.removeIf(m -> m.name().endsWith("WALL_SIGN"));
        pitems.removeIf(m -> m.name().startsWith("POTTED"));
        // List.remove(Object) deletes the first equal element and just returns false when it is
        // absent. A constant already dropped by an earlier filter makes the call a no-op.
        pitems.remove(Material.AIR);
        pitems.remove(Material.CAVE_AIR);
        pitems.remove(Material.MELON_STEM);
        pitems.remove(Material.SOUL_FIRE);
        pitems.remove(Material.VOID_AIR);
        pitems.remove(Material.FROGSPAWN);
        // Removes every spawn egg by suffix, e.g. ZOMBIE_SPAWN_EGG.
        pitems.removeIf(m -> m.name().endsWith("SPAWN_EGG"));
        pitems.remove(Material.ATTACHED_MELON_STEM);
        pitems.remove(Material.ATTACHED_PUMPKIN_STEM);
        pitems.remove(Material.BAMBOO_SAPLING);
        pitems.remove(Material.REINFORCED_DEEPSLATE);
        pitems.remove(Material.BARRIER);
        pitems.remove(Material.BEDROCK);
        pitems.remove(Material.BIG_DRIPLEAF_STEM);
        pitems.remove(Material.LIGHT);
        pitems.remove(Material.SWEET_BERRY_BUSH);
        // Catches both CANDLE_CAKE and every coloured variant such as RED_CANDLE_CAKE.
        pitems.removeIf(m -> m.name().endsWith("CANDLE_CAKE"));
        pitems.removeIf(m -> m.name().endsWith("_WALL_BANNER"));
        pitems.removeIf(m -> m.name().endsWith("_WALL_FAN"));
        pitems.remove(Material.BUBBLE_COLUMN);
        pitems.remove(Material.JIGSAW);
        pitems.remove(Material.CARROTS);
        // Any constant whose name ends in _PLANT is dropped, e.g. KELP_PLANT. A new material with
        // that suffix would be excluded automatically.
        pitems.removeIf(m -> m.name().endsWith("_PLANT"));
        pitems.remove(Material.COMMAND_BLOCK);
        pitems.remove(Material.COMMAND_BLOCK_MINECART);
        pitems.remove(Material.CHAIN_COMMAND_BLOCK);
        pitems.remove(Material.REPEATING_COMMAND_BLOCK);
        pitems.remove(Material.COCOA);
        pitems.remove(Material.DEBUG_STICK);
        pitems.remove(Material.END_GATEWAY);
        pitems.remove(Material.END_PORTAL);
        pitems.remove(Material.END_PORTAL_FRAME);
        pitems.remove(Material.NETHER_PORTAL);
        pitems.remove(Material.FROSTED_ICE);
        pitems.remove(Material.INFESTED_CHISELED_STONE_BRICKS);
        pitems.remove(Material.INFESTED_COBBLESTONE);
        pitems.remove(Material.INFESTED_CRACKED_STONE_BRICKS);
        pitems.remove(Material.INFESTED_DEEPSLATE);
        pitems.remove(Material.INFESTED_STONE);
        pitems.remove(Material.INFESTED_MOSSY_STONE_BRICKS);
        pitems.remove(Material.INFESTED_STONE_BRICKS);
        pitems.remove(Material.KNOWLEDGE_BOOK);
        pitems.remove(Material.LAVA_CAULDRON);
        pitems.remove(Material.LARGE_FERN);
        pitems.remove(Material.PISTON_HEAD);
        pitems.remove(Material.PLAYER_HEAD);
        pitems.remove(Material.DRAGON_WALL_HEAD);
        pitems.remove(Material.PLAYER_WALL_HEAD);
        pitems.remove(Material.CREEPER_WALL_HEAD);
        pitems.remove(Material.ZOMBIE_WALL_HEAD);
        pitems.remove(Material.POWDER_SNOW);
        pitems.remove(Material.POWDER_SNOW_CAULDRON);
        pitems.remove(Material.PUMPKIN_STEM);
        pitems.remove(Material.WITHER_SKELETON_WALL_SKULL);
        pitems.remove(Material.SKELETON_WALL_SKULL);
        pitems.remove(Material.SOUL_WALL_TORCH);
        pitems.remove(Material.REDSTONE_WALL_TORCH);
        pitems.remove(Material.WALL_TORCH);
        pitems.remove(Material.SPAWNER);
        pitems.remove(Material.STRUCTURE_BLOCK);
        pitems.remove(Material.STRUCTURE_VOID);
        pitems.remove(Material.TRIPWIRE);
        pitems.remove(Material.WATER);
        pitems.remove(Material.LAVA);
        pitems.remove(Material.LAVA_CAULDRON);
        pitems.remove(Material.FIRE);
        pitems.remove(Material.PETRIFIED_OAK_SLAB);
        pitems.remove(Material.FARMLAND);
        pitems.remove(Material.DIRT_PATH);

        // Replaces the stored pool with this list. main.getInstance() must already return the
        // plugin instance when this runs.
        main.getInstance().possibleMaterial = pitems;


    }


    /**
     * The mob pool is a hand-kept list, grouped by the headings below. Nothing removes duplicates,
     * so an entity type added twice would appear twice in the pool.
     */
    public static void setPossibleMobs(){
        ArrayList<EntityType> pitems =  new ArrayList<>();
//Passive Mobs
        pitems.add(EntityType.AXOLOTL);
        pitems.add(EntityType.BAT);
        pitems.add(EntityType.CAT);
        pitems.add(EntityType.CHICKEN);
        pitems.add(EntityType.COD);
        pitems.add(EntityType.COW);
        pitems.add(EntityType.DONKEY);
        pitems.add(EntityType.FOX);
        pitems.add(EntityType.GLOW_SQUID);
        pitems.add(EntityType.HORSE);
        // MUSHROOM_COW is the Bukkit EntityType name for the mooshroom.
        pitems.add(EntityType.MUSHROOM_COW);
        pitems.add(EntityType.MULE);
        pitems.add(EntityType.OCELOT);
        pitems.add(EntityType.PARROT);
        pitems.add(EntityType.PIG);
        pitems.add(EntityType.PUFFERFISH);
        pitems.add(EntityType.RABBIT);
        pitems.add(EntityType.SALMON);
        pitems.add(EntityType.SHEEP);
        pitems.add(EntityType.SKELETON_HORSE);
        // SNOWMAN is the Bukkit EntityType name for the snow golem.
        pitems.add(EntityType.SNOWMAN);
        pitems.add(EntityType.SQUID);
        pitems.add(EntityType.STRIDER);
        pitems.add(EntityType.TROPICAL_FISH);
        pitems.add(EntityType.TURTLE);
        pitems.add(EntityType.VILLAGER);
        pitems.add(EntityType.WANDERING_TRADER);
//Neutral Mobs
        pitems.add(EntityType.BEE);
        pitems.add(EntityType.CAVE_SPIDER);
        pitems.add(EntityType.DOLPHIN);
        pitems.add(EntityType.ENDERMAN);
        pitems.add(EntityType.GOAT);
        pitems.add(EntityType.IRON_GOLEM);
        pitems.add(EntityType.LLAMA);
        pitems.add(EntityType.PANDA);
        pitems.add(EntityType.PIGLIN);
        pitems.add(EntityType.POLAR_BEAR);
        pitems.add(EntityType.SPIDER);
        pitems.add(EntityType.TRADER_LLAMA);
        pitems.add(EntityType.WOLF);
        pitems.add(EntityType.ZOMBIFIED_PIGLIN);
//Hostile Mobs
        pitems.add(EntityType.BLAZE);
        pitems.add(EntityType.CREEPER);
        pitems.add(EntityType.ELDER_GUARDIAN);
        pitems.add(EntityType.ENDERMITE);
        pitems.add(EntityType.EVOKER);
        pitems.add(EntityType.GHAST);
        pitems.add(EntityType.GUARDIAN);
        pitems.add(EntityType.HOGLIN);
        pitems.add(EntityType.HUSK);
        pitems.add(EntityType.MAGMA_CUBE);
        pitems.add(EntityType.PHANTOM);
        pitems.add(EntityType.PIGLIN_BRUTE);
        pitems.add(EntityType.PILLAGER);
        pitems.add(EntityType.RAVAGER);
        pitems.add(EntityType.SHULKER);
        pitems.add(EntityType.SILVERFISH);
        pitems.add(EntityType.SKELETON);
        pitems.add(EntityType.SLIME);
        pitems.add(EntityType.STRAY);
        pitems.add(EntityType.VEX);
        pitems.add(EntityType.VINDICATOR);
        pitems.add(EntityType.WITCH);
        pitems.add(EntityType.WITHER_SKELETON);
        pitems.add(EntityType.ZOGLIN);
        pitems.add(EntityType.ZOMBIE);
        pitems.add(EntityType.ZOMBIE_VILLAGER);
//Boss Mobs
        pitems.add(EntityType.ENDER_DRAGON);
        pitems.add(EntityType.WITHER);
//New Mobs
        pitems.add(EntityType.WARDEN);
        pitems.add(EntityType.ALLAY);
        pitems.add(EntityType.FROG);
        pitems.add(EntityType.TADPOLE);



        // Replaces the stored mob pool, leaving no entries from an earlier call.
        main.getInstance().possibleEntitys = pitems;

    }


    /**
     * Collects every advancement the server reports, except recipe-unlock entries. Root
     * advancements and any from other namespaces are included, and for those Advancements falls
     * back to the raw key when asked for a title.
     */
    public static void setPossibleAdvancements(){
        ArrayList<Advancement> pitems =  new ArrayList<>();

        // The iterator reflects what the server has loaded when this is called, so advancements
        // added later are missing until it runs again.
        Iterator<Advancement> it = Bukkit.getServer().advancementIterator();
        while (it.hasNext()){


            Advancement a = it.next();
            // Only the key path is tested, not the namespace. For example,
            // "minecraft:recipes/misc/stick" is skipped while "minecraft:story/root" is kept.
            if(!a.getKey().getKey().startsWith("recipes/")){
                pitems.add(a);
            }
        }


        // Replaces the stored advancement pool, leaving no entries from an earlier call.
        main.getInstance().possibleAdvancements = pitems;
    }

}
