package com.ixlerel.dev481626.app744869;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that a screen leads to.
 */
public final class IntentLauncher {

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
