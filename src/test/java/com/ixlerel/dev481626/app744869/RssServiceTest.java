/*
 * Tests RssService on its own. Each test serves a feed from FeedServer, runs the service on it
 * through run(), and reads the stored entries back from the content provider. setUp inserts one
 * channel, and every run and every rows() query uses that channel's id. run() counts the
 * broadcasts sent before it starts the service and scans only newer ones, so a FEED_PROCESSED left
 * over from an earlier run in the same test is never taken for the current one. The cases cover
 * RSS 2.0 with media and full content, Flickr mode, Atom, gzipped RDF, updating and removing
 * entries across runs, and failed runs.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** RssService as the feed screens start it, fetching feeds from FeedServer on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {

    private static final String PROCESSED = "com.ixlerel.dev481626.app744869.intent.action.FEED_PROCESSED";

    private Application app;
    private FeedServer server;
    /**
     * The id of the channel inserted in setUp, parsed from the URI returned by the insert.
     */
    private long channel;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = FeedServer.start();
        ContentValues values = new ContentValues();
        values.put("title", "feed");
        values.put("link", "feed");
        channel = ContentUris.parseId(app.getContentResolver().insert(FeedContract.Channels.CONTENT_URI, values));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Runs the service on one intent and waits for its FEED_PROCESSED broadcast; returns that. */
    private Intent run(String url, boolean removeGone, boolean flickr) throws InterruptedException {
        // The extras mirror what the feed screens send. removeGone and flickr switch removing
        // entries missing from the feed and Flickr handling.
        Intent intent = new Intent(app, RssService.class);
        intent.putExtra("URL", url);
        intent.putExtra("CHANNEL_ID", channel);
        intent.putExtra("MEDIA_SUPPORT", true);
        intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeGone);
        intent.putExtra("FLICKR_ACTIVITY", flickr);
        // Broadcasts up to this index belong to earlier runs and are skipped in the scan below.
        int seen = shadowOf(app).getBroadcastIntents().size();
        ServiceController<RssService> service = Robolectric.buildService(RssService.class, intent).create();
        // What the service holds only weakly is gone after this.
        System.gc();
        service.startCommand(0, 1);
        // Waits up to 1000 rounds of 10 ms for a new FEED_PROCESSED, then fails with the URL in
        // the message.
        for (int i = 0; i < 1000; i++) {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (Intent broadcast : sent.subList(seen, sent.size())) {
                if (PROCESSED.equals(broadcast.getAction())) {
                    // Idling the main looper runs work the service posted to it, such as the
                    // toasts checked in the failure test, before the caller asserts.
                    shadowOf(Looper.getMainLooper()).idle();
                    return broadcast;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no FEED_PROCESSED for " + url);
    }

    /** The channel's rows in the provider's order. */
    private List<ContentValues> rows() {
        List<ContentValues> rows = new ArrayList<>();
        // No sort order is given, so the provider's default order applies; the tests rely on it
        // when they read rows.get(0) and rows.get(1).
        try (Cursor cursor = app.getContentResolver().query(FeedContract.Entries.CONTENT_URI, null,
                "channel_id = ?", new String[]{String.valueOf(channel)}, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                android.database.DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Wraps items in an RSS 2.0 channel that declares the media and content namespaces the first
     * test uses.
     */
    private static String rss(String items) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>News</title>"
                + "<link>http://127.0.0.1/</link>" + items + "</channel></rss>";
    }

    /**
     * The description is escaped HTML, "<p>About <b>title</b></p>", so the stored summary depends
     * on tag stripping.
     */
    private static String item(String title, String link, String date) {
        return "<item><title>" + title + "</title><link>" + link + "</link><description>&lt;p&gt;About &lt;b&gt;"
                + title + "&lt;/b&gt;&lt;/p&gt;</description><pubDate>" + date + "</pubDate></item>";
    }

    @Test
    public void rss2FeedIsStoredAndKeptInStepWithTheFeed() throws Exception {
        server.serve("/rss.xml", rss("<item><title>One</title><link>http://127.0.0.1/1</link><guid>g1</guid>"
                + "<description><![CDATA[<p>First <img src=\"http://127.0.0.1/i.png\"> &amp; more</p>]]></description>"
                + "<content:encoded><![CDATA[<h1>Full</h1>]]></content:encoded><pubDate>Fri, 01 Mar 2024 10:00:00 GMT</pubDate>"
                + "<enclosure url=\"http://127.0.0.1/1.mp3\" type=\"audio/mpeg\"/>"
                + "<media:thumbnail url=\"http://127.0.0.1/1.jpg\"/></item>"
                + item("Two", "http://127.0.0.1/2", "Thu, 29 Feb 2024 09:15:00 +0100")));
        // The completion broadcast carries the fetched URL back in its URL extra.
        Intent done = run(server.url("/rss.xml"), false, false);
        assertEquals(server.url("/rss.xml"), done.getStringExtra("URL"));
        List<ContentValues> rows = rows();
        assertEquals(2, rows.size());
        ContentValues one = rows.get(0);
        assertEquals("One", one.getAsString("title"));
        assertEquals("http://127.0.0.1/1", one.getAsString("link"));
        // The summary has its tags removed, the image dropped and &amp; decoded: "First <img>
        // &amp; more" becomes "First & more".
        assertEquals("First & more", one.getAsString("summary"));
        assertEquals("<h1>Full</h1>", one.getAsString("content"));
        // Dates are stored as yyyy-MM-dd HH:mm:ss.SSS. A GMT date keeps its clock time.
        assertEquals("2024-03-01 10:00:00.000", one.getAsString("pubdate"));
        assertEquals("http://127.0.0.1/1.mp3", one.getAsString("media_link"));
        assertEquals("http://127.0.0.1/1.jpg", one.getAsString("thumb"));
        // The offset is applied: 09:15 at +0100 is stored as 08:15.
        assertEquals("2024-02-29 08:15:00.000", rows.get(1).getAsString("pubdate"));
        long oneId = one.getAsLong("_id");

        // One changed, "Two" gone, "Three" new: the changed row is updated in place.
        String second = rss(item("One again", "http://127.0.0.1/1", "Sat, 02 Mar 2024 10:00:00 GMT")
                + item("Three", "http://127.0.0.1/3", "Fri, 01 Mar 2024 11:00:00 GMT"));
        server.serve("/rss.xml", second);
        // With removeGone false, "Two" is kept, so there are 3 rows. The entry with link /1 keeps
        // its _id while its title changes.
        run(server.url("/rss.xml"), false, false);
        rows = rows();
        assertEquals(3, rows.size());
        assertEquals("One again", rows.get(0).getAsString("title"));
        assertEquals(oneId, (long) rows.get(0).getAsLong("_id"));

        // The same feed run with removeGone true deletes "Two", leaving "One again" and "Three".
        run(server.url("/rss.xml"), true, false);
        rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Three", rows.get(1).getAsString("title"));
    }

    @Test
    public void flickrFeedKeepsMediaAndMakesNoSummary() throws Exception {
        server.serve("/flickr.xml", rss("<item><title>Photo</title><link>http://127.0.0.1/p</link>"
                + "<description>&lt;img src=\"x\"&gt;</description><pubDate>Fri, 01 Mar 2024 10:00:00 GMT</pubDate>"
                + "<media:content url=\"http://127.0.0.1/p.jpg\"/><media:thumbnail url=\"http://127.0.0.1/p_s.jpg\"/></item>"));
        // The last argument turns Flickr mode on.
        run(server.url("/flickr.xml"), false, true);
        ContentValues photo = rows().get(0);
        assertEquals("Photo", photo.getAsString("title"));
        assertEquals("http://127.0.0.1/p.jpg", photo.getAsString("media_link"));
        assertEquals("http://127.0.0.1/p_s.jpg", photo.getAsString("thumb"));
        // In Flickr mode the img-only description yields no summary at all rather than an empty
        // one.
        assertNull(photo.getAsString("summary"));
    }

    @Test
    public void atomFeedIsStored() throws Exception {
        server.serve("/atom.xml", "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>A</title>"
                + "<entry><title>Entry</title><link rel=\"alternate\" href=\"http://127.0.0.1/e\"/>"
                + "<link rel=\"enclosure\" href=\"http://127.0.0.1/e.mp4\"/><id>urn:e</id>"
                + "<updated>2024-03-05T00:00:00Z</updated><published>2024-03-02T12:30:00.250+02:00</published>"
                + "<summary>Short</summary><content type=\"html\">&lt;p&gt;Long&lt;/p&gt;</content></entry></feed>");
        run(server.url("/atom.xml"), false, false);
        ContentValues entry = rows().get(0);
        assertEquals("Entry", entry.getAsString("title"));
        assertEquals("http://127.0.0.1/e", entry.getAsString("link"));
        assertEquals("Short", entry.getAsString("summary"));
        assertEquals("<p>Long</p>", entry.getAsString("content"));
        // The published date is stored, not the updated one, shifted to UTC: 12:30 at +02:00
        // becomes 10:30, and the .250 fraction is not kept.
        assertEquals("2024-03-02 10:30:00.000", entry.getAsString("pubdate"));
        // The link with rel="enclosure" is stored as media_link, while the rel="alternate" one
        // becomes the link.
        assertEquals("http://127.0.0.1/e.mp4", entry.getAsString("media_link"));
    }

    @Test
    public void gzippedRdfFeedIsStored() throws Exception {
        // The body is sent gzip-compressed, and the dc:date element provides the pubdate.
        server.serveGzip("/rdf.xml", "<?xml version=\"1.0\"?><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
                + " xmlns=\"http://purl.org/rss/1.0/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<channel rdf:about=\"http://127.0.0.1/\"><title>R</title></channel>"
                + "<item rdf:about=\"http://127.0.0.1/r\"><title>Rdf item</title><link>http://127.0.0.1/r</link>"
                + "<description>Text</description><dc:date>2024-03-03T08:00:00Z</dc:date></item></rdf:RDF>");
        run(server.url("/rdf.xml"), false, false);
        List<ContentValues> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Rdf item", rows.get(0).getAsString("title"));
        assertEquals("http://127.0.0.1/r", rows.get(0).getAsString("link"));
        // The raw description column is checked here, not the summary.
        assertEquals("Text", rows.get(0).getAsString("description"));
        assertEquals("2024-03-03 08:00:00.000", rows.get(0).getAsString("pubdate"));
    }

    @Test
    public void failuresShowAToastAndStillEndTheRun() throws Exception {
        server.serve("/rss.xml", rss(item("Kept", "http://127.0.0.1/k", "Fri, 01 Mar 2024 10:00:00 GMT")));
        // The successful first run stores the one row that the failed runs below must leave in
        // place.
        run(server.url("/rss.xml"), false, false);
        // The title element is never closed, so this body cannot be parsed.
        server.serve("/bad.xml", "<rss><channel><item><title>x</item></channel></rss>");
        // A failed run asked to remove items not in the feed removes none.
        Intent done = run(server.url("/bad.xml"), true, false);
        assertEquals(1, rows().size());
        assertEquals(app.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
        assertEquals(server.url("/bad.xml"), done.getStringExtra("URL"));
        // The completion broadcast sets STARTING to false. The default of true makes a missing
        // extra fail this check.
        assertFalse(done.getBooleanExtra("STARTING", true));

        // A reserved name (.invalid) that no resolver knows.
        long start = System.currentTimeMillis();
        // The host cannot resolve. The elapsed-time check requires this failure to end the run
        // within 5 seconds, with the row kept and the host toast shown.
        run("http://feeds.example.invalid/rss.xml", true, false);
        assertEquals(app.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        assertTrue(System.currentTimeMillis() - start < 5000);
    }
}
