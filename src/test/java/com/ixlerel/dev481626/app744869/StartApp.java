/*
 * Builds the app's launcher activity from the package's launch intent and prints the text of its
 * visible views. When the screen system property names a launcher entry, it taps that entry and
 * serves three feeds from the test resources under /feeds/ on a FeedServer. It then builds the
 * activity that opened, runs any fetch service that activity requested, and waits a bounded time
 * for a RecyclerView to have rows before printing that screen too. The latest toast, if any, is
 * printed last.
 */
package com.ixlerel.dev481626.app744869;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, as the README says: prints the launcher screen, and with
 * -Dscreen="title" taps that entry and prints the screen that opens. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the launch intent's component, so whichever
        // launcher activity is declared gets built.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(launcher);
        String screen = System.getProperty("screen");
        if (screen == null || screen.isEmpty()) {
            return;
        }
        // The first child of the content root is taken to be the launcher's list.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every index whose adapter item equals the property is clicked. The screen opened is
            // the next started activity, so an unmatched name leaves it null.
            if (screen.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        if (opened == null) {
            System.out.println("No screen titled \"" + screen + "\"");
            return;
        }
        // try-with-resources closes the server once the opened screen has been printed.
        try (FeedServer server = FeedServer.start()) {
            for (String name : new String[]{"b510030787", "f946591f61", "e6bde9e806"}) {
                try (InputStream in = StartApp.class.getResourceAsStream("/feeds/" + name + ".xml")) {
                    server.serve("/" + name + ".xml", new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            Activity shown = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(RssService.class, service).create().startCommand(0, 1);
                // Waits at most 500 rounds. If no rows appear, nothing fails, and whatever is
                // shown is printed.
                for (int i = 0; i < 500 && !hasRows(shown.getWindow().getDecorView()); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            print(shown);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Depth-first search that stops at the first RecyclerView with children.
     */
    private static boolean hasRows(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasRows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Invisible views are skipped together with their subtrees. A WebView is tested before
     * ViewGroup so that its last loaded URL is printed instead of its children. TextViews with
     * empty text print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
