package com.ixlerel.dev481626.app744869;

/**
 * Where on a screen an ad is placed.
 */
public final class AdConfig {

    public enum Placement {
        CONTENT;

        public static final Placement defaultConfig = CONTENT;
    }
}
