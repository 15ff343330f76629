// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.profile.PlayerProfile;

/**
 * A player head's meta: the owner's name or a profile with a skin.
 */
public class SkullMeta extends ItemMeta {
    private String owner;
    private PlayerProfile ownerProfile;

    /**
     * Always true here; Bukkit refuses names over 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    public void setOwnerProfile(PlayerProfile profile) {
        this.ownerProfile = profile;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(owner, ((SkullMeta) o).owner)
                && Objects.equals(ownerProfile, ((SkullMeta) o).ownerProfile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owner);
    }
}
