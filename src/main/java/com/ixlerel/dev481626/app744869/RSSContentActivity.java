/*
 * Base for the detail pager. It reads the list screen's extras, loads the same channel's entries
 * through a CursorLoader and, when the cursor arrives, swaps it into the subclass's adapter and
 * jumps to the tapped position. Subclasses supply the pager, the adapter and the menu resource;
 * this class adds a share item to that menu and handles Up and share.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public abstract class RSSContentActivity extends AndromoActivity implements LoaderManager.LoaderCallbacks, ViewPager.OnPageChangeListener {

    /**
     * Returns the first of content, description and summary that is neither null nor empty,
     * falling back to an empty string. For example, a row with no content but a description
     * returns the description, and a row with none of the three returns "".
     */
    protected static String getContentText(Cursor cursor) {
        String text = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        if (text == null || text.equals("")) {
            text = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        }
        if (text == null || text.equals("")) {
            text = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
            if (text == null) {
                text = "";
            }
        }
        return text;
    }

    protected ContentPagerAdapter pagerAdapter;
    protected ViewPager viewPager;
    String activityTitle = "";
    /**
     * Stays 0 when the intent has no extras, and becomes -1 when extras lack CHANNELID; either way
     * onCreateLoader selects by it.
     */
    private long channelId = 0;
    /**
     * Always false when launched from RSSActivityBase.onItemClick.
     */
    private boolean onlyShowFeedItems = false;
    int initialPage = -1;
    boolean openLinkInApp = false;
    /**
     * Page to show once the cursor loads; stays -1 without extras and becomes 0 when extras lack
     * POSITION.
     */
    private int position = -1;
    private boolean suppressAdmob;
    private boolean suppressAds;
    private Intent upIntent;

    protected abstract ContentPagerAdapter createAdapter();

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    protected abstract ViewPager createPager();

    @Override
    public final void onPageSelected(int position) {
    }

    protected abstract int getOptionsMenuResId();

    @Override
    protected String getActivityTitleForAnalytics() {
        return activityTitle;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            position = extras.getInt("POSITION", 0);
            channelId = extras.getLong("CHANNELID", -1);
            activityTitle = extras.getString("FEED_LIST_ACTIVITY_TITLE");
            openLinkInApp = extras.getBoolean("OPEN_LINK_IN_APP", false);
            suppressAdmob = extras.getBoolean("SUPPRESS_ADMOB", false);
            suppressAds = extras.getBoolean("SUPPRESS_ADS", false);
            upIntent = extras.getParcelable("UP_INTENT");
            onlyShowFeedItems = extras.getBoolean("ONLY_SHOW_ITEMS_IN_FEED", false);
        }
        // getString returns null when the title extra is absent, so the toolbar and analytics get
        // an empty title instead.
        if (activityTitle == null) {
            activityTitle = "";
        }
        setToolbarTitle(activityTitle);
        // The pager gets its adapter before initLoader, so onLoadFinished has both to update. An
        // offscreen limit of 2 keeps up to two pages on each side of the current one alive.
        viewPager = createPager();
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = createAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        getSupportLoaderManager().initLoader(1, null, this);
        // suppressAds skips the ad entirely, while suppressAdmob is only handed on to AdLoader.
        if (!suppressAds) {
            final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.defaultConfig, suppressAdmob);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final String[] projection = {"_id", "title", "summary",
                "description", "content", "link",
                "media_link", "pubdate", "_data",
                "thumb"};
        final String selection;
        final String[] selectionArgs;
        final String channelIdStr = Long.toString(channelId);
        // Entries can be further limited to those whose last_update is on or after the date stored
        // under the channel id in the RssRefreshDates preferences. With nothing stored, every
        // entry of the channel is shown.
        if (onlyShowFeedItems) {
            final SharedPreferences preferences = getSharedPreferences("com.ixlerel.dev481626.app744869.RssRefreshDates", Context.MODE_PRIVATE);
            final String since = preferences != null ? preferences.getString(channelIdStr, null) : null;
            if (since != null) {
                selection = "channel_id = ?" + " AND last_update >= ?";
                selectionArgs = new String[]{channelIdStr, since};
            } else {
                selection = "channel_id = ?";
                selectionArgs = new String[]{channelIdStr};
            }
        } else {
            selection = "channel_id = ?";
            selectionArgs = new String[]{channelIdStr};
        }
        return new CursorLoader(this, FeedContract.Entries.CONTENT_URI, projection, selection, selectionArgs, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getOptionsMenuResId(), menu);
        // Share is added in code after the subclass's menu resource, so every menu variant gets
        // it, always shown on the toolbar.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        if (!suppressAds) {
            final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.defaultConfig, suppressAdmob);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Jumping without animation to the saved position opens the tapped entry. This runs on
        // every load, so a reloaded cursor also returns the pager to that position.
        if (loader.getId() == 1) {
            if (pagerAdapter != null) {
                pagerAdapter.swapCursor(cursor);
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        pagerAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up goes to the intent supplied by the list screen when there is one, otherwise
                // to the default handling.
                if (upIntent != null) {
                    IntentLauncher.launch(this, upIntent);
                    return true;
                }
                return super.onOptionsItemSelected(item);
            case R.id.share:
                final int currentPage = viewPager.getCurrentItem();
                String title;
                String link;
                Intent shareIntent = null;
                final Cursor cursor = pagerAdapter.getCursor();
                // Example: the title "News" shares as "News: " followed by the link. An empty or
                // missing title shares the link alone.
                if (currentPage >= 0 && cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(currentPage);
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    title = title != null ? title : "";
                    if (!title.equals("")) {
                        title += ": ";
                    }
                    shareIntent.putExtra(Intent.EXTRA_TEXT, title + link);
                }
                if (shareIntent != null) {
                    // Unlike the list screen's long press, the share intent is started directly,
                    // without a chooser.
                    startActivity(shareIntent);
                }
                // The share item is reported as handled even when nothing was sent.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
