package com.ixlerel.dev481626.app744869;

import android.support.v7.graphics.Palette;

/**
 * Receives the palette that a PaletteTarget has loaded.
 */
public interface PaletteListener {

    void onPaletteReady(Palette palette);
}
