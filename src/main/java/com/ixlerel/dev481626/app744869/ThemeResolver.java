package com.ixlerel.dev481626.app744869;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Looks up the theme a screen runs with and builds the intents that lead back to a screen.
 */
public final class ThemeResolver {

    /**
     * The theme resource of the activity as the manifest declares it, else the app's theme.
     */
    public static int resolveTheme(Context context) {
        if (context instanceof Activity) {
            try {
                final int theme = context.getPackageManager()
                        .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
                if (theme != 0) {
                    return theme;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return context.getApplicationInfo().theme;
    }

    /**
     * Leads back to an existing instance of the screen, closing the screens above it.
     */
    public static Intent createIntent(Context context, Class<?> activityClass) {
        final Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
