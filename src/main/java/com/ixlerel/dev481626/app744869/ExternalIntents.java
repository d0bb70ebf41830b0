package com.ixlerel.dev481626.app744869;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Intents that hand a phone number, address, link or map place to another app, and the one that
 * opens the app's own screen named by an andromo: link.
 */
public final class ExternalIntents {

    private ExternalIntents() {
    }

    public static void dialPhone(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_DIAL, UriUtils.normalizeTelUri(Uri.fromParts("tel", phone, null))),
                R.string.dialer_not_available);
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent, R.string.no_email_clients_configured);
    }

    /**
     * Throws ActivityNotFoundException when no app views the link; the callers catch it.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows a place given as "lat,lng", labelled with the title.
     */
    public static void openMap(Context context, String coordinates, String title) {
        Uri uri = Uri.parse("geo:" + coordinates + "?q=" + coordinates + "(" + Uri.encode(title) + ")");
        start(context, new Intent(Intent.ACTION_VIEW, uri), R.string.no_app_found_to_open_map_location);
    }

    public static void openMapByAddress(Context context, String address, String title) {
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        start(context, new Intent(Intent.ACTION_VIEW, uri), R.string.no_app_found_to_open_map_location);
    }

    /**
     * Opens the screen an andromo://ScreenName link names, where ScreenName is the simple class
     * name of one of the app's activities. A path after it, as in andromo://ScreenName/page.html,
     * goes to the screen as its NAVIGATION_PAGE. Returns false when no screen matches.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        final String name = uri.getHost();
        if (name == null) {
            return false;
        }
        try {
            ActivityInfo[] screens = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo screen : screens) {
                if (screen.name.substring(screen.name.lastIndexOf('.') + 1).equalsIgnoreCase(name)) {
                    Intent intent = new Intent().setClassName(activity, screen.name);
                    String page = uri.getPath();
                    if (page != null && !page.equals("")) {
                        intent.putExtra("com.ixlerel.dev481626.app744869.NAVIGATION_PAGE", page);
                    }
                    activity.startActivity(intent);
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
        }
        return false;
    }

    /**
     * The intent for a link with the given scheme: sms and smsto write a message, others are viewed.
     */
    public static Intent buildIntent(Uri uri, String scheme) {
        if ("sms".equals(scheme) || "smsto".equals(scheme)) {
            return new Intent(Intent.ACTION_SENDTO, uri);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private static void start(Context context, Intent intent, int errorTextId) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, errorTextId, Toast.LENGTH_SHORT).show();
        }
    }
}
