package com.ixlerel.dev481626.app744869;

import android.support.v7.graphics.Target;

/**
 * The app's palette targets, in the order a toolbar colour is looked for: the first one with a
 * swatch wins. Vibrant tones come before muted ones, mid and dark tones before light ones, and
 * the last one takes any colour at all.
 */
final class PaletteTargets {

    static final Target FIRST = build(0.35f, 1f, 1f, 0.2f, 0.4f, 0.6f, true);
    static final Target SECOND = build(0.35f, 0.9f, 1f, 0.3f, 0.5f, 0.7f, true);
    static final Target THIRD = build(0.35f, 1f, 1f, 0f, 0.2f, 0.4f, true);
    static final Target FOURTH = build(0.35f, 1f, 1f, 0.5f, 0.7f, 0.9f, true);
    static final Target FIFTH = build(0f, 0.3f, 0.4f, 0.2f, 0.4f, 0.6f, true);
    static final Target SIXTH = build(0f, 0.3f, 0.4f, 0f, 0.2f, 0.4f, true);
    static final Target SEVENTH = build(0f, 0.25f, 0.4f, 0.3f, 0.5f, 0.7f, true);
    static final Target EIGHTH = build(0f, 0.5f, 1f, 0f, 0.5f, 1f, false);

    /** FIRST..EIGHTH in order. */
    static final Target[] ALL = {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH};

    private PaletteTargets() {
    }

    private static Target build(float minSat, float targetSat, float maxSat,
            float minLight, float targetLight, float maxLight, boolean exclusive) {
        return new Target.Builder()
                .setMinimumSaturation(minSat).setTargetSaturation(targetSat).setMaximumSaturation(maxSat)
                .setMinimumLightness(minLight).setTargetLightness(targetLight).setMaximumLightness(maxLight)
                .setExclusive(exclusive)
                .build();
    }
}
