/*
 * Names the three target kinds, one for each pool PresetLists builds.
 */
package de.telvivik.ForceItemChallenge.Utils;

public enum Type {
    MATERIAL,
    ADVANCEMENT,
    MOB;
}
