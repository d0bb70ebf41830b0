/*
 * Robolectric tests that drive the feed list screens and the entry detail pager against a local
 * FeedServer, which serves one four-item RSS feed under three paths. Each test opens a screen
 * through open(). That builds the activity, runs the fetch service the screen asked for, and waits
 * until the list has bound its third row. waitFor both advances the main looper and sleeps the
 * real thread, so that looper-posted work and work on other threads can each make progress. The
 * server is started before each test and closed after it, so its hit counts begin at zero in every
 * test.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {

    /**
     * runService treats the moment no receiver for this action is registered as the sign that the
     * screen has handled the fetch result.
     */
    private static final String PROCESSED = "com.ixlerel.dev481626.app744869.intent.action.FEED_PROCESSED";
    private FeedServer server;

    private static String item(String title, String description, int n) {
        // The RFC 822 style pattern is formatted with Locale.US so day and month names stay
        // English whatever the default locale is.
        String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - (n + 2) * 3600_000L));
        return "<item><title>" + title + "</title><link>http://127.0.0.1:18089/" + n + "</link><description>"
                + description + "</description><pubDate>" + date + "</pubDate></item>";
    }

    @Before
    public void serve() throws Exception {
        // The first title is escaped markup that the list must show as "Newest news". The third
        // item's description equals its title, and the fourth loses its title through the replace
        // below.
        String feed = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>C</title>"
                + item("Newest &lt;b&gt;news&lt;/b&gt;", "Summary one", 0)
                + item("Second", "Summary two", 1) + item("Third", "Third", 2)
                // RSS 2.0 allows an item with no title.
                + item("Fourth", "Summary four", 3).replace("<title>Fourth</title>", "") + "</channel></rss>";
        server = FeedServer.start();
        // The same feed is served under one path for each screen class the tests open, because
        // each screen requests its own URL, as the last check of the refresh test shows.
        for (String id : new String[]{"b510030787", "f946591f61", "e6bde9e806"}) {
            server.serve("/" + id + ".xml", feed);
        }
    }

    @After
    public void close() {
        server.close();
    }

    /**
     * Polls up to 500 rounds. Each round idles the main looper for 10 ms of simulated time and
     * sleeps 10 ms of real time. The final assert fails the test if the condition never became
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the fetch the screen asked for and waits until its FEED_PROCESSED has been handled. */
    private static void runService() throws InterruptedException {
        // getNextStartedService consumes the queued intent, so every call here needs a new start
        // request from the screen, and the assert fails when none was made.
        Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(fetch);
        // Robolectric does not run a service on startService, so the service is created and given
        // the recorded intent by hand.
        Robolectric.buildService(RssService.class, fetch).create().startCommand(0, 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(PROCESSED)).isEmpty());
    }

    /**
     * setup() takes the activity through create, start and resume. The wait then requires position
     * 2 to have a view holder, which means at least three rows are bound.
     */
    private static <T extends RSSActivityBase> ActivityController<T> open(Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        runService();
        waitFor(() -> list(controller.get()).findViewHolderForAdapterPosition(2) != null);
        return controller;
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden TextView yields null rather than its text, so assertNull means the field is not
        // shown at all, while "" means it is shown but empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static View row(Activity a, int position) {
        // Throws if the position has no bound holder yet, so callers wait for a row beyond
        // position 2 first, as the untitled-entry test does for row 3.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheFetchedEntries() throws Exception {
        Activity a = open(Rss_1589730274_b510030787.class).get();
        // All four items are listed, including the one without a title.
        assertEquals(4, list(a).getAdapter().getItemCount());
        assertEquals("Newest news", text(row(a, 0), R.id.title));
        assertEquals("Summary one", text(row(a, 0), R.id.summary));
        // Item 0 is dated n + 2 = 2 hours back.
        assertEquals("2 hours ago", text(row(a, 0), R.id.date));
        assertEquals("Second", text(row(a, 1), R.id.title));
        // A summary repeating the title is not shown.
        assertNull(text(row(a, 2), R.id.summary));
    }

    @Test
    public void refreshRunsOnMenuOrAfterFiveMinutesAndStopsOnProcessed() throws Exception {
        ActivityController<Rss_1589730274_f946591f61> c = open(Rss_1589730274_f946591f61.class);
        // A pause and resume straight after a fetch must start no new fetch, because the channel
        // was just updated.
        c.pause().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Toolbar toolbar = (Toolbar) c.get().findViewById(R.id.toolbar);
        MenuItem refresh = toolbar.getMenu().findItem(R.id.refresh);
        // Choosing refresh expands a ProgressBar action view, which stays expanded until the
        // fetch's FEED_PROCESSED has been handled.
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        assertTrue(refresh.isActionViewExpanded());
        assertTrue(refresh.getActionView() instanceof ProgressBar && refresh.getActionView().isShown());
        runService();
        assertFalse(refresh.isActionViewExpanded());
        // Two requests reach the server: the one made on opening and the one from the menu.
        assertEquals(2, server.hits("/f946591f61.xml"));

        ContentValues old = new ContentValues();
        // Moving last_update six minutes back, past the five-minute limit, makes the next resume
        // start a fetch that is shown by the swipe indicator. The null selection updates every
        // channel row.
        old.put("last_update", DateParser.format(new Date(System.currentTimeMillis() - 6 * 60_000L)));
        c.get().getContentResolver().update(FeedContract.Channels.CONTENT_URI, old, null, null);
        c.pause().resume();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) c.get().findViewById(R.id.swipe_container);
        assertTrue(swipe.isRefreshing());
        runService();
        assertFalse(swipe.isRefreshing());

        // Back from another feed screen, this one still refreshes its own feed.
        c.pause();
        // Another feed screen is opened and paused in between. Refresh on this screen must still
        // request its own URL, read from the started service's URL extra.
        open(Rss_1589730274_b510030787.class).pause();
        c.resume();
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        assertEquals(server.url("/f946591f61.xml"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("URL"));
    }

    /**
     * The shown pager page is taken to be the first fragment whose menu is visible and that has a
     * view. Returns null while no such fragment exists.
     */
    private static String shownTitle(AppCompatActivity d) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f.isMenuVisible() && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.content_title)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void tapOpensDetailAtEntryThatPagesSharesAndGoesUp() throws Exception {
        Activity a = open(Rss_1589730319_e6bde9e806.class).get();
        // Tapping row 1 starts the detail activity. Its intent is then reused below, with extras
        // changed, to build three more detail screens.
        row(a, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), open.getComponent().getClassName());

        RSSClassicContentActivity d = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        // The pager opens at the tapped entry rather than at the first one.
        waitFor(() -> "Second".equals(shownTitle(d)));
        assertEquals("Updates", d.getSupportActionBar().getTitle().toString());
        ((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(2, false);
        waitFor(() -> "Third".equals(shownTitle(d)));

        shadowOf(d).clickMenuItem(R.id.share);
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the title, a colon and the link of the shown entry.
        assertEquals("Third: http://127.0.0.1:18089/2", share.getStringExtra(Intent.EXTRA_TEXT));

        // With the UP_INTENT extra present, Up starts the list screen that the detail was opened
        // from.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertEquals(Rss_1589730319_e6bde9e806.class.getName(),
                shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // Opened without an up intent, Up closes the screen and shares nothing.
        open.removeExtra("UP_INTENT");
        // Built from the intent without UP_INTENT, but still opening at the same entry.
        RSSClassicContentActivity noUp = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        waitFor(() -> "Second".equals(shownTitle(noUp)));
        shadowOf(noUp).clickMenuItem(android.R.id.home);
        assertNull(shadowOf(noUp).getNextStartedActivity());
        assertTrue(noUp.isFinishing());

        // A channel with no entries rebuilds its menu without refresh.
        open.putExtra("CHANNELID", 999L).putExtra("OPEN_LINK_IN_APP", true);
        // Channel 999 has no entries. The wait for the pager adapter's cursor ensures the empty
        // query has finished before the menu is rebuilt and idled, so the check sees the rebuilt
        // menu.
        RSSClassicContentActivity empty = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        waitFor(() -> empty.pagerAdapter.getCursor() != null);
        empty.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) empty.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.share));
        assertNull(toolbar.getMenu().findItem(R.id.refresh));
    }

    @Test
    public void longPressOffersTitleAndLink() throws Exception {
        Activity a = open(Rss_1589730274_b510030787.class).get();
        // The long press must be consumed, and it starts a chooser that wraps the SEND intent
        // checked below.
        assertTrue(row(a, 1).performLongClick());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Second: http://127.0.0.1:18089/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void untitledEntryShowsSharesItsLinkAloneAndOpens() throws Exception {
        Activity a = open(Rss_1589730274_b510030787.class).get();
        waitFor(() -> list(a).findViewHolderForAdapterPosition(3) != null);
        // The untitled entry's title view stays visible with empty text, so text() returns "" and
        // not null.
        assertEquals("", text(row(a, 3), R.id.title));
        assertEquals("Summary four", text(row(a, 3), R.id.summary));
        // The fourth item, n = 3, is dated 3 + 2 = 5 hours back.
        assertEquals("5 hours ago", text(row(a, 3), R.id.date));

        assertTrue(row(a, 3).performLongClick());
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no title, the share text is the link alone, without the "title: " prefix.
        assertEquals("http://127.0.0.1:18089/3", send.getStringExtra(Intent.EXTRA_TEXT));

        row(a, 3).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        RSSClassicContentActivity d = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        waitFor(() -> "".equals(shownTitle(d)));
        // The pager opens at the tapped entry's position 3 even though that page's title is empty.
        assertEquals(3, ((ViewPager) d.findViewById(R.id.pager)).getCurrentItem());
    }
}
