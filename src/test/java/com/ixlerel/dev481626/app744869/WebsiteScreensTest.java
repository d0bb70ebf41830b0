/*
 * Tests the website screens by calling their WebViewClient directly, as taken from the shadow
 * WebView, instead of loading real pages. start builds a screen with an optional NAVIGATION_PAGE
 * path and idles the main looper so posted loads have run. loaded then reads the shadow's last
 * loaded URL. The cases cover link handling for tel, mailto and in-app links, the error dialog and
 * retry, refresh progress, asset path limits, and Back after the renderer is gone.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {

    private static final String PAGE = "com.ixlerel.dev481626.app744869.NAVIGATION_PAGE";

    private static <T extends Activity> T start(Class<T> screen, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (page != null) {
            intent.putExtra(PAGE, page);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs load work posted during setup before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.webView1);
    }

    private static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    private static WebViewClient client(Activity a) {
        return shadowOf(web(a)).getWebViewClient();
    }

    private static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loadsConfiguredUrlAndDialsTelLinksWithPlainNumber() {
        Website_1589730274_1c969afff5 a = start(Website_1589730274_1c969afff5.class, null);
        assertEquals(a.getString(R.string.Website_1589730274_1c969afff5_webview_content), loaded(a));

        // The tel link is handled in the app. The dial URI keeps only the plus sign and the
        // digits, so "+1 (555) 123-4567" becomes "+15551234567".
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), "tel:+1 (555) 123-4567"));
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+15551234567", dial.getData().getSchemeSpecificPart());
        // Plain web links stay in the page.
        assertFalse(client(a).shouldOverrideUrlLoading(web(a), "https://www.example.com/other"));
        assertNull(nextStarted(a));
    }

    @Test
    public void failingMainPageShowsDialogAndRetryReloadsIt() {
        Website_1589730274_1c969afff5 a = start(Website_1589730274_1c969afff5.class, null);
        String url = loaded(a);
        WebViewClient c = client(a);
        // The page start is reported first, because the error handling below compares failing URLs
        // against the started page.
        c.onPageStarted(web(a), url, null);
        // A failing sub-resource is not the page: nothing happens.
        c.onReceivedError(web(a), -2, "failed", "https://www.example.com/logo.png");
        assertEquals(url, loaded(a));
        assertNull(ShadowDialog.getLatestDialog());

        // An error for the main page itself loads about:blank. The dialog appears once that blank
        // page has started, and its positive button loads the original URL again.
        c.onReceivedError(web(a), -2, "failed", url);
        assertEquals("about:blank", loaded(a));
        c.onPageStarted(web(a), "about:blank", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, loaded(a));
    }

    @Test
    public void assetPageExtraLoadsAssetAndMailtoIsViewed() {
        Website_1589730274_c373fc7d88 a = start(Website_1589730274_c373fc7d88.class, "/a.html");
        assertEquals("file:///android_asset/Website_1589730274_c373fc7d88/a.html", loaded(a));

        // A mailto link is handled by starting ACTION_VIEW with the unchanged URI.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), "mailto:info@example.com"));
        Intent mail = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@example.com", mail.getDataString());
    }

    @Test
    public void appLinksOpenTheNamedScreenOrShowTheToast() {
        Website_1589730274_c373fc7d88 a = start(Website_1589730274_c373fc7d88.class, null);
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), "andromo://Website_1589731796_2021e5ef96"));
        assertEquals(Website_1589731796_2021e5ef96.class.getName(), nextStarted(a).getComponent().getClassName());

        assertTrue(client(a).shouldOverrideUrlLoading(web(a), "andromo://NoSuchScreen"));
        assertNull(nextStarted(a));
        assertEquals("Failed to open andromo://NoSuchScreen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsCurrentUrl() {
        Website_1589730274_c373fc7d88 a = start(Website_1589730274_c373fc7d88.class, null);
        String current = "https://www.example.com/events/2";
        // Starting a page expands the refresh item's ProgressBar, and finishing it collapses the
        // item again.
        client(a).onPageStarted(web(a), current, null);
        assertTrue(a.refreshItem.isActionViewExpanded());
        assertTrue(a.refreshItem.getActionView() instanceof ProgressBar);
        assertTrue(a.refreshItem.getActionView().isShown());
        client(a).onPageFinished(web(a), current);
        assertFalse(a.refreshItem.isActionViewExpanded());

        // Refresh reloads the URL from the last onPageStarted, not the URL first loaded by the
        // screen.
        assertTrue(shadowOf(a).clickMenuItem(R.id.refresh));
        assertEquals(current, loaded(a));
    }

    @Test
    public void pageLeavingTheAssetFolderFallsBackToDefault() {
        String fallback = "https://www.example.com/guide";
        // Paths containing ".." or lacking a leading slash fall back to the screen's default URL,
        // while "/in/a.html" stays inside the asset folder.
        assertEquals(fallback, loaded(start(Website_1589731796_2021e5ef96.class, "/../other.html")));
        assertEquals(fallback, loaded(start(Website_1589731796_2021e5ef96.class, "_x/a.html")));
        assertEquals("file:///android_asset/Website_1589731796_2021e5ef96/in/a.html",
                loaded(start(Website_1589731796_2021e5ef96.class, "/in/a.html")));
    }

    /**
     * Both key-down and key-up are sent, so the Back press is delivered in full.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesToPreviousPageAndLeavesOnceTheRendererIsGone() {
        for (Class<? extends Activity> screen : Arrays.asList(
                Website_1589730274_c373fc7d88.class, Website_1589731796_2021e5ef96.class)) {
            Activity a = start(screen, null);
            String first = loaded(a);
            // Two history entries are pushed so that Back has a previous page to return to.
            shadowOf(web(a)).pushEntryToHistory(first);
            shadowOf(web(a)).pushEntryToHistory("https://www.example.com/next");
            pressBack(a);
            assertEquals(first, web(a).getUrl());
            assertFalse(a.isFinishing());

            // The client reports the lost renderer as handled. After that, Back finishes the
            // screen even though history remains.
            assertTrue(client(a).onRenderProcessGone(web(a), null));
            pressBack(a);
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }
}
