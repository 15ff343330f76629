package de.telvivik.ForceItemChallenge.Utils;

/**
 * Game phases, in declaration order. Code that compares ordinal values relies on this order.
 */
public enum gameState {
    START,
    INGAME,
    PAUSE,
    ENDING,
    ENDET
}
