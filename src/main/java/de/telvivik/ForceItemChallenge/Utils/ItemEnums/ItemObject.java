/*
 * Holds one challenge target together with its Type, plus a joker flag and a completion time. Both
 * stay null until the holder records the target as finished.
 */
package de.telvivik.ForceItemChallenge.Utils.ItemEnums;

import de.telvivik.ForceItemChallenge.Utils.Timer;
import de.telvivik.ForceItemChallenge.Utils.Type;

public class ItemObject {

    private final Type itemtype;
    private final Object item;
    private Boolean jokerused;
    private String time;

    public ItemObject(Object item, Type itemtype) {
        this.item = item;
        this.itemtype = itemtype;
        this.jokerused = null;
        this.time = null;
    }

    public Object getItem() {
        return item;
    }

    public Type getItemtype() {
        return itemtype;
    }

    public Boolean getJokerused() {
        return jokerused;
    }

    public void setJokerused(Boolean jokerused) {
        this.jokerused = jokerused;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stores the timer's current string rather than the Timer itself, so the recorded time stays
     * fixed when the timer keeps running.
     */
    public void setTime(Timer time) {
        this.time = time.getString();
    }
}
