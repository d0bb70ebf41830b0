package com.ixlerel.dev481626.app744869;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.AdNetwork;

/**
 * Puts the ad network's banner into a screen's ad container, unless the screen suppresses ads.
 * The network here is ready at once, so onDelayedAdLoad is never needed.
 */
public final class AdLoader {

    public static void loadAd(Activity activity, LinearLayout contentAdLayout) {
        loadAd(activity, contentAdLayout, AdConfig.Placement.defaultConfig, false);
    }

    public static void loadAd(Activity activity, LinearLayout contentAdLayout, AdConfig.Placement placement, boolean suppressAds) {
        if (contentAdLayout == null || suppressAds) {
            return;
        }
        contentAdLayout.removeAllViews();
        contentAdLayout.addView(AdNetwork.createBanner(activity, placement.name()));
    }
}
