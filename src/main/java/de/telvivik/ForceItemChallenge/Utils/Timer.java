/*
 * Counts down one second per removeSecond call; getString splits the total into hours, minutes and
 * seconds, so 3660 shows as 01:01:00 and 58 as 00:00:58.
 */
package de.telvivik.ForceItemChallenge.Utils;

/**
 * Game time in seconds, shown as hh:mm:ss.
 */
public class Timer {
    private int allseconds;

    public Timer(int seconds) {
        this.allseconds = seconds;
    }

    public int getAllseconds() {
        return allseconds;
    }

    public void removeSecond() {
        allseconds--;
    }

    public String getString() {
        return String.format("%02d:%02d:%02d", allseconds / 3600, allseconds % 3600 / 60, allseconds % 60);
    }
}
