package com.ixlerel.dev481626.app744869;

import android.net.Uri;

/**
 * Small tests and display forms for the links a page hands to the app.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * True for the app's own links, which name one of its screens (andromo://ScreenName).
     */
    public static boolean isAppLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * True for the links the web view loads itself.
     */
    public static boolean isWebUrl(Uri uri) {
        final String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
    }

    public static String getDisplayUrl(Uri uri) {
        return uri.toString();
    }

    /**
     * Drops the web scheme from a link shown to the user, e.g. "https://a.com/x" -> "a.com/x".
     */
    public static String formatDisplayUrl(String url) {
        return url.replaceFirst("^https?://", "");
    }

    /**
     * Returns the tel: link with the number made plain: "tel:+1 (555) 123-4567" -> "tel:+15551234567".
     */
    public static Uri normalizeTelUri(Uri uri) {
        final String number = uri.getSchemeSpecificPart().replaceAll("[\\s\\-.()/]", "");
        return Uri.fromParts("tel", number, null);
    }
}
