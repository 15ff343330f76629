// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final LivingEntity entity;

    public EntityDamageEvent(LivingEntity entity) {
        this.entity = entity;
    }
}
