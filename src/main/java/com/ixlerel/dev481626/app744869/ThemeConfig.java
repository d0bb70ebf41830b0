package com.ixlerel.dev481626.app744869;

/**
 * Colours set for the whole app. A primaryColor of 0 means none is set: the lists then use the
 * theme's colorPrimary.
 */
public final class ThemeConfig {

    public static final int primaryColor = 0;

}
