/*
 * Shows one RSS feed as a list by answering the hooks RSSActivityBase declares: feed URL, detail
 * activity, adapter, theme, analytics labels and grid layout numbers. onCreate sets the toolbar
 * title and wires the swipe-to-refresh view so a pull gesture calls refreshFeed(true), and
 * showRefreshProgress and onRefreshStopped switch that view's spinner on and off. The mediaEnabled
 * flag reaches both the adapter and isMediaSupported.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss_1589730319_e6bde9e806 extends RSSActivityBase {

    /**
     * Static, so getItemBindingUtils builds one instance on its first call and every instance of
     * this activity reuses it afterwards.
     */
    private static DefaultItemBindingUtils sharedItemBindingUtils = null;
    /**
     * Null until onCreate looks up R.id.swipe_container, and stays null if the layout has no such
     * view; the refresh hooks check for that.
     */
    private SwipeRefreshLayout swipeContainer;

    /**
     * Static and shared by all instances; isParentReachable passes it this activity and the string
     * "material".
     */
    private static AndromoActivity.ParentReachabilityChecker parentHelper =
            new AndromoActivity.ParentReachabilityChecker();

    /**
     * Shows media in the list, and isMediaSupported also returns it for the feed fetch.
     */
    private boolean mediaEnabled = true;

    /**
     * Package-private and starts at OPEN_IN_APP; getLinkOpenMode returns whatever it holds at call
     * time.
     */
    int linkOpenMode = LinkOpenMode.OPEN_IN_APP;

    @Override
    protected final Class<?> getDetailActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // mediaEnabled is passed by value, so changing the field after this call does not reach
        // the adapter, while isMediaSupported would see the new value.
        return new FeedListAdapter(this, this, this, mediaEnabled, "16:9");
    }

    @Override
    protected final Intent getUpIntent() {
        // The up intent targets this same activity class.
        return ThemeResolver.createIntent(this, Rss_1589730319_e6bde9e806.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss_1589730319_e6bde9e806;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss_1589730319_e6bde9e806_rss_feed_url);
    }

    @Override
    protected final int getLinkOpenMode() {
        return linkOpenMode;
    }

    @Override
    protected final String getAnalyticsTitle() {
        return getString(R.string.Rss_1589730319_e6bde9e806_activity_title);
    }

    @Override
    protected final String getAnalyticsType() {
        return "RSS";
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (sharedItemBindingUtils == null) {
            sharedItemBindingUtils = new DefaultItemBindingUtils();
        }
        return sharedItemBindingUtils;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        // The super result is returned, so the base class still decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    protected final boolean isMediaSupported() {
        return mediaEnabled;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected final void onRefreshStopped() {
        // A call before onCreate assigns swipeContainer, or with no such view in the layout, does
        // nothing.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    protected final void showRefreshProgress() {
        if (swipeContainer != null) {
            // Same guard as onRefreshStopped.
            swipeContainer.setRefreshing(true);
        }
    }

    /**
     * The layout and decoration getters below return fixed numbers that nothing in this class
     * changes at runtime.
     */
    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // Landscape allows one span more than the 4 used in portrait.
        return 5;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected float getDecorationSize() {
        return 4;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Reads the activity_000_classes string array from resources on each call.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss_1589730319_e6bde9e806_activity_title);

        // The cast assumes the view with this id is a SwipeRefreshLayout; a null result is
        // tolerated below.
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        if (swipeContainer != null) {
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshFeed(true);
                }
            });
        }
    }

}
