/*
 * Lists one feed's entries and keeps them current. refreshFeed makes sure a channel row exists for
 * the feed URL and decides whether a fetch is due; if so, it starts RssService and waits for its
 * FEED_PROCESSED broadcast. The channel id it reads back is what onCreateLoader filters entries
 * by, so onCreate calls it before initLoader. The two receivers drive the refresh indicator
 * through startRefreshing and stopRefreshing. The response receiver writes the finish time to
 * last_update, which starts the next five-minute window. Taps open a detail pager or the link, and
 * long presses share the entry.
 */
package com.ixlerel.dev481626.app744869;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public abstract class RSSActivityBase extends AndromoRecyclerActivity implements LoaderManager.LoaderCallbacks,
        FeedListAdapter.ItemClickListener, FeedListAdapter.ItemLongClickListener {

    /**
     * Set by onCreate from getFeedUrl. Both receivers compare incoming URLs against this value.
     */
    private String feedUrl;

    /**
     * Null until onCreateOptionsMenu finds the refresh item; until then startRefreshing only sets
     * refreshPending, which onCreateOptionsMenu replays.
     */
    private MenuItem refreshMenuItem;
    private boolean refreshPending;
    /**
     * Non-null only while a refresh started by refreshFeed is awaited. refreshFeed returns at once
     * while it is set, so no second fetch is requested until the first reports back or onPause
     * drops the receiver.
     */
    private RSSResponseReceiver responseReceiver;
    private RSSStartReceiver startReceiver;
    /**
     * Stays -1 until refreshFeed reads back the channel row; it selects entries in onCreateLoader
     * and is passed to the service and the detail screen.
     */
    private long channelId = -1;
    int themeId = -1;

    /**
     * The null check lets onCreate and the onResume after it both call this while only one
     * receiver is registered.
     */
    private void registerStartReceiver() {
        if (startReceiver == null) {
            IntentFilter filter = new IntentFilter("com.ixlerel.dev481626.app744869.intent.action.FEED_STARTING");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            startReceiver = new RSSStartReceiver();
            registerReceiver(startReceiver, filter);
        }
    }

    protected abstract int getLinkOpenMode();

    @Override
    public final void onItemClick(Cursor cursor, int position) {
        // OPEN_IN_APP and OPEN_IN_BROWSER both build an intent for the detail activity and differ
        // only in the OPEN_LINK_IN_APP extra. SHARE passes the row's link to
        // ExternalIntents.openUrl, with a toast when no activity handles it. Any other mode leaves
        // intent null, so nothing launches.
        if (position >= 0) {
            Intent intent = null;
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            switch (getLinkOpenMode()) {
                case LinkOpenMode.OPEN_IN_APP:
                    intent = new Intent(this, getDetailActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OPEN_LINK_IN_APP", false);
                    break;
                case LinkOpenMode.OPEN_IN_BROWSER:
                    intent = new Intent(this, getDetailActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OPEN_LINK_IN_APP", true);
                    break;
                case LinkOpenMode.SHARE:
                    try {
                        ExternalIntents.openUrl(this, link);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(this, R.string.error_loading_url, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // These extras are what RSSContentActivity.onCreate reads back; POSITION and CHANNELID
            // let the pager open at the tapped row of the same channel.
            if (intent != null) {
                intent.putExtra("POSITION", position);
                intent.putExtra("CHANNELID", channelId);
                intent.putExtra("FEED_LIST_ACTIVITY_TITLE", getAnalyticsTitle());
                intent.putExtra("SUPPRESS_ADMOB", false);
                intent.putExtra("SUPPRESS_ADS", false);
                intent.putExtra("UP_INTENT", getUpIntent());
                intent.putExtra("ONLY_SHOW_ITEMS_IN_FEED", false);
                intent.putExtra("ThemeResourceId", getThemeResourceId());
            }
            if (intent != null) {
                try {
                    IntentLauncher.launch(this, intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        }
    }

    /**
     * With passively false (onCreate, onResume), a fetch runs only if last_update is empty,
     * unparsable or more than five minutes old, and the progress indicator is shown. With
     * passively true (the refresh menu item), any readable channel row triggers a fetch without
     * the indicator. Nothing happens while responseReceiver is set or when feedUrl is null or
     * empty.
     */
    public final void refreshFeed(boolean passively) {

        final ContentResolver resolver;
        if (responseReceiver == null && feedUrl != null && !feedUrl.equals("")) {
            boolean updateNeeded = false;
            resolver = getContentResolver();
            final ContentValues values = new ContentValues();
            values.put("title", feedUrl);
            values.put("link", feedUrl);
            final Uri channelUri = resolver.insert(FeedContract.Channels.CONTENT_URI, values);
            String currentTimestamp = DateParser.now();
            Cursor cursor = resolver.query(channelUri, null, null, null, null);
            // If the channel row cannot be read, updateNeeded stays false and channelId keeps its
            // previous value.
            if (cursor != null && cursor.moveToFirst()) {
                updateNeeded = true;
                channelId = ContentUris.parseId(channelUri);
                if (!passively) {
                    String rawLastUpdate = cursor.getString(cursor.getColumnIndexOrThrow("last_update"));
                    // A null or empty last_update leaves updateNeeded true, so a channel never
                    // fetched, or whose fetch was blanked below and never finished, is fetched at
                    // once.
                    if (rawLastUpdate != null && !rawLastUpdate.equals("")) {
                        Date lastUpdate = DateParser.parse(rawLastUpdate);
                        if (lastUpdate != null) {
                            // Add interval to the lastUpdate time to decide
                            // whether to refresh it or not
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(lastUpdate);
                            // Example: a last_update of 10:00 gives 10:05. At 10:04 compareTo is
                            // positive and no fetch runs; at 10:06 it is negative and the feed is
                            // fetched. If either date fails to parse, comparison stays -1 and the
                            // fetch goes ahead.
                            calendar.add(Calendar.MINUTE, 5);
                            Date lastUpdatePlusInterval = calendar.getTime();
                            Date now = DateParser.parse(currentTimestamp);
                            // Compare time stamps
                            int comparison = -1;
                            if (lastUpdatePlusInterval != null && now != null) {
                                comparison = lastUpdatePlusInterval.compareTo(now);
                            }
                            updateNeeded = comparison < 0;
                        } else {
                            updateNeeded = true;
                        }
                    }
                }
                cursor.close();
            }
            if (updateNeeded) {
                if (!passively) {
                    showRefreshProgress();
                }
                IntentFilter filter = new IntentFilter("com.ixlerel.dev481626.app744869.intent.action.FEED_PROCESSED");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                responseReceiver = new RSSResponseReceiver();
                registerReceiver(responseReceiver, filter);
                ContentValues values2 = new ContentValues();
                // Blanking last_update means that any later non-passive check treats the feed as
                // due until the response receiver writes the finish time.
                values2.put("last_update", "");
                resolver.update(FeedContract.Channels.CONTENT_URI, values2, "_id=?", new String[]{"" + channelId});
                final Intent refreshIntent = new Intent(this, RssService.class);
                refreshIntent.putExtra("URL", feedUrl);
                refreshIntent.putExtra("CHANNEL_ID", channelId);
                refreshIntent.putExtra("MEDIA_SUPPORT", isMediaSupported());
                refreshIntent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
                startService(refreshIntent);
            } else {
                unregisterResponseReceiver();
            }
        }
    }

    protected abstract String getFeedUrl();

    /**
     * Shares through a chooser as "title: link", or the link alone when the title is empty; for
     * example, title "News" and link L give "News: L".
     */
    @Override
    public final void onItemLongClick(Cursor cursor, int position) {
        if (position >= 0) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            String text = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            if (!text.equals("")) {
                text += ": ";
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, text + link);
            String title = getString(R.string.share_using);
            startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    protected abstract boolean isMediaSupported();

    protected abstract String getAnalyticsType();

    protected abstract String getAnalyticsTitle();

    @Override
    protected String getActivityTitleForAnalytics() {
        return getAnalyticsTitle();
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return getAnalyticsType();
    }

    protected abstract Class<?> getDetailActivityClass();

    protected abstract Intent getUpIntent();

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected abstract void onRefreshStopped();

    protected abstract void showRefreshProgress();

    protected abstract int getThemeResourceId();

    protected final void unregisterResponseReceiver() {
        if (responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    protected final void startRefreshing() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
            refreshPending = false;
        } else {
            refreshPending = true;
        }
    }

    protected final void stopRefreshing() {
        if (refreshMenuItem != null) {
            MenuItemCompat.collapseActionView(refreshMenuItem);
        }
        onRefreshStopped();
        refreshPending = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedUrl = getFeedUrl();
        if (themeId == -1) {
            themeId = ThemeResolver.resolveTheme(this);
        }
        registerStartReceiver();
        // refreshFeed runs before initLoader so that onCreateLoader selects by the channelId it
        // just read. Without a feed URL, no loader starts and channelId stays -1.
        refreshFeed(false);
        if (feedUrl != null && !feedUrl.equals(""))
            getSupportLoaderManager().initLoader(1, null, this);

        final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final String[] projection = {
                "_id",
                "title",
                "summary",
                "description",
                "content",
                "link",
                "media_link",
                "pubdate",
                "_data",
                "thumb"};
        final String selection = "channel_id = ?";
        final String[] selectionArgs = {Long.toString(channelId)};
        return new CursorLoader(this, FeedContract.Entries.CONTENT_URI, projection, selection, selectionArgs, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (refreshPending)
            startRefreshing();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == 1) {
            swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Passing true skips the five-minute check, so the menu item requests a fetch unless
            // one is already awaited.
            refreshFeed(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops both receivers, the indicator and the service. An unfinished fetch leaves
        // last_update empty, so the refreshFeed(false) in onResume treats the feed as due and
        // fetches again.
        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }
        unregisterResponseReceiver();
        stopRefreshing();
        stopService(new Intent(this, RssService.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStartReceiver();
        refreshFeed(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Registered only by refreshFeed, for FEED_PROCESSED. An intent whose action is FEED_STARTING
     * skips the URL check and shows the indicator. Otherwise, other URLs are ignored, STARTING
     * true shows the indicator, and STARTING false ends the refresh, unregisters this receiver and
     * stamps last_update with the current time.
     */
    public class RSSResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            boolean starting = intent.getBooleanExtra("STARTING", false);
            if (!intent.getAction().equals("com.ixlerel.dev481626.app744869.intent.action.FEED_STARTING")) {
                if (url == null || !url.equals(feedUrl)) {
                    return;
                }
                if (!starting) {
                    stopRefreshing();
                    unregisterResponseReceiver();
                    String currentTimestamp = DateParser.now();
                    ContentResolver resolver = getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("last_update", currentTimestamp);
                    resolver.update(FeedContract.Channels.CONTENT_URI, values, "_id=?", new String[]{"" + channelId});
                    return;
                }
            }
            startRefreshing();
        }
    }

    /**
     * Registered from onCreate or onResume until onPause; it shows the indicator only for
     * broadcasts about this screen's feed URL.
     */
    public class RSSStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            if (url != null && url.equals(feedUrl)) {
                startRefreshing();
            }
        }
    }

    public static final class LinkOpenMode {

        public static final int OPEN_IN_APP = 1;
        public static final int OPEN_IN_BROWSER = 2;
        public static final int SHARE = 3;
        private static final int[] MODES = {OPEN_IN_APP, OPEN_IN_BROWSER, SHARE};

        /**
         * Returns a copy so callers cannot change MODES.
         */
        public static int[] values() {
            return MODES.clone();
        }
    }
}
