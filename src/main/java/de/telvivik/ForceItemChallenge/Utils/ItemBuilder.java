/*
 * Wraps one ItemStack together with the ItemMeta taken from it once at construction. The setters
 * change only that meta, and build() writes it back to the stack, so changes show on the item only
 * after build(). Calling build() again returns the same stack object.
 */
package de.telvivik.ForceItemChallenge.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

/**
 * Builds one ItemStack; every setter returns the builder, build() the finished stack.
 */
public class ItemBuilder {
    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder addLore(String line) {
        // Reuses the existing lore or starts an empty list, so the first addLore call gives a
        // single line, and setLore followed by addLore appends to the set lines.
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        lore.add(line);
        meta.setLore(lore);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        // Passing true lets levels above the enchantment's normal maximum through.
        meta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemBuilder addItemFlag(ItemFlag flag) {
        meta.addItemFlags(flag);
        return this;
    }

    /**
     * Only for a PLAYER_HEAD: the head shows that player's skin.
     */
    public ItemBuilder setHead(String playerName) {
        ((SkullMeta) meta).setOwner(playerName);
        return this;
    }

    /**
     * Only for a PLAYER_HEAD: the texture is Minecraft's base64 skin property,
     * {"textures":{"SKIN":{"url":"..."}}}, whose URL becomes the skin of the head's profile.
     */
    public ItemBuilder setHeadTexture(String texture) {
        // Invalid base64 makes the decoder throw an IllegalArgumentException; the decoded bytes
        // are read as UTF-8.
        String json = new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8);
        // A new random id on each call, so every head built this way gets its own profile.
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
        try {
            // The pattern keeps only the quoted value after "url"; text it does not match stays
            // whole and is passed to URL as it is.
            profile.getTextures().setSkin(new URL(json.replaceAll(".*\"url\"\\s*:\\s*\"([^\"]+)\".*", "$1")));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Keine gültige Textur: " + texture, e);
        }
        ((SkullMeta) meta).setOwnerProfile(profile);
        return this;
    }

    public ItemStack build() {
        item.setItemMeta(meta);
        return item;
    }
}
