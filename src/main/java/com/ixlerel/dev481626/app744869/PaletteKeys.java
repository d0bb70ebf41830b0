/*
 * Holds a Palette in a serializable wrapper, together with a static table mapping a string built
 * from a Palette Target's settings back to that Target. The table is filled once at class load
 * with six built-in Palette targets and eight app-defined ones, each keyed by toKey. Two targets
 * with identical settings would produce the same key, so the later put would replace the earlier
 * entry.
 */
package com.ixlerel.dev481626.app744869;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class PaletteKeys implements Serializable {

    /**
     * The wrapped palette, set by the constructor.
     */
    Palette palette;
    /**
     * Keys use toKey's format: ten settings joined by underscores in a fixed order, starting with
     * isExclusive, so every key begins with true_ or false_. The field is declared above the
     * static block so the map is initialized before the block fills it.
     */
    private static final Map<String, Target> targetsByKey = new HashMap<>();

    public PaletteKeys(final Palette palette) {
        this.palette = palette;
    }

    static {
        // Palette's built-in targets
        targetsByKey.put(toKey(Target.VIBRANT), Target.VIBRANT);
        targetsByKey.put(toKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        targetsByKey.put(toKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        targetsByKey.put(toKey(Target.MUTED), Target.MUTED);
        targetsByKey.put(toKey(Target.DARK_MUTED), Target.DARK_MUTED);
        targetsByKey.put(toKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        // App-defined targets
        targetsByKey.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        targetsByKey.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        targetsByKey.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        targetsByKey.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        targetsByKey.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        targetsByKey.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        targetsByKey.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        targetsByKey.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    // Joins the target's settings into a lookup key
    private static String toKey(final Target target) {
        // Field order is part of the key. Reordering changes every key.
        return target.isExclusive() + "_" + target.getPopulationWeight() + "_" + target.getLightnessWeight() + "_" + target.getMinimumLightness() + "_" + target.getTargetLightness() + "_" + target.getMaximumLightness() + "_" + target.getSaturationWeight() + "_" + target.getMinimumSaturation() + "_" + target.getTargetSaturation() + "_" + target.getMaximumSaturation();
    }

}
