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
    android.support.v7.d.b palette;
    /**
     * Static, so it is filled once at class load and is never serialized. Targets with identical
     * settings share a key, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchesByKey = new HashMap<>();

    public PaletteKeys(final android.support.v7.d.b palette) {
        this.palette = palette;
    }

    static {
        // Palette's built-in targets
        swatchesByKey.put(toKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchesByKey.put(toKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchesByKey.put(toKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchesByKey.put(toKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchesByKey.put(toKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchesByKey.put(toKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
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
    private static String toKey(final android.support.v7.d.c swatch) {
        // Field order is part of the key. Reordering changes every key. The arrays need at least
        // three elements each.
        return swatch.j + "_" + swatch.i[2] + "_" + swatch.i[1] + "_" + swatch.h[0] + "_" + swatch.h[1] + "_" + swatch.h[2] + "_" + swatch.i[0] + "_" + swatch.g[0] + "_" + swatch.g[1] + "_" + swatch.g[2];
    }

}
