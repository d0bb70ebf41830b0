package com.ixlerel.dev481626.app744869;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one palette value and maps key strings, built by toKey, to a fixed set of targets.
 */
final class PaletteKeys implements Serializable {

    /**
     * Not transient, so serializing an instance fails unless this value is null or Serializable.
     */
    android.support.v7.graphics.Palette palette;
    /**
     * Static, so it is filled once at class load and is never serialized. Targets with identical
     * settings share a key, and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchesByKey = new HashMap<>();

    public PaletteKeys(final android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    static {
        // Palette's built-in targets
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchesByKey.put(toKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        // App-defined targets
        swatchesByKey.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchesByKey.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchesByKey.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchesByKey.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchesByKey.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchesByKey.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchesByKey.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchesByKey.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    // Joins the target's settings into a lookup key
    private static String toKey(final android.support.v7.graphics.Target swatch) {
        // Field order is part of the key. Reordering changes every key.
        return swatch.isExclusive() + "_" + swatch.getPopulationWeight() + "_" + swatch.getLightnessWeight() + "_" + swatch.getMinimumLightness() + "_" + swatch.getTargetLightness() + "_" + swatch.getMaximumLightness() + "_" + swatch.getSaturationWeight() + "_" + swatch.getMinimumSaturation() + "_" + swatch.getTargetSaturation() + "_" + swatch.getMaximumSaturation();
    }

}
