// Stand-in for the Minecraft server's API (org.bukkit), which is not served here: only what the plugin calls.
package org.bukkit.event;

/**
 * Something that happened on the server; a listener may cancel it, and the server reads that back.
 */
public abstract class Event {
    /**
     * Every event can be cancelled here; in Bukkit only Cancellable ones.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
