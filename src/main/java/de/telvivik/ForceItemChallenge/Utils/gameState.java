package de.telvivik.ForceItemChallenge.Utils;

/**
 * Game phases, in the order a game passes through them.
 */
public enum gameState {
    START,
    INGAME,
    PAUSE,
    ENDING,
    ENDET
}
