package com.ixlerel.dev481626.app744869;

import android.net.Uri;

/**
 * Builds the URI that an intent for a link carries.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    /**
     * The link already is the URI its intent needs. The int the callers pass carries nothing.
     */
    public static Uri buildUri(Uri uri, int unused) {
        return uri;
    }

    /**
     * The URI another app is asked to view for a link the web view does not load.
     */
    public static Uri toExternalUri(Uri uri) {
        return uri;
    }
}
