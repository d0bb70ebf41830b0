/*
 * Configures the shared feed list screen for one feed. Each override hands the base activity a
 * fixed value or resource: the feed URL, title, theme, grid spans, media flag and detail screen.
 * The base class does the fetching and display. onCreate wires pull-to-refresh to
 * refreshFeed(true), and the base calls showRefreshProgress and onRefreshStopped to toggle the
 * spinner.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss_1589730274_f946591f61
	extends RSSActivityBase
{
	/**
	 * Static, so one instance is shared by every instance of this activity and created on first
	 * request.
	 */
	private static DefaultItemBindingUtils itemBindingUtils = null;
	private static AndromoActivity.ParentReachabilityChecker navigationHelper = new AndromoActivity.ParentReachabilityChecker();

	private SwipeRefreshLayout swipeRefresh;

	// region Custom activity properties
	private boolean mediaEnabled = true;
	/**
	 * Returned unchanged by getLinkOpenMode; the base class decides what the mode does.
	 */
	int linkOpenMode = RSSActivityBase.LinkOpenMode.OPEN_IN_APP;
	// endregion Custom activity properties

	@Override
	protected final int getLinkOpenMode()
	{
		return linkOpenMode;
	}

	@Override
	protected final String getFeedUrl()
	{
		return getString(R.string.Rss_1589730274_f946591f61_rss_feed_url);
	}
	
	@Override
	protected final boolean isMediaSupported()
	{
		return mediaEnabled;
	}

	@Override
	protected RecyclerView.Adapter createAdapter()
	{
		// The media flag passed here matches the one isMediaSupported reports, so the list and the
		// fetch agree.
		return new FeedListAdapter(this, this,
				this, mediaEnabled, "16:9");
	}
	
	@Override
	protected final String getAnalyticsType()
	{
		return "RSS";
	}
	
	@Override
	protected final String getAnalyticsTitle()
	{
		return getString(R.string.Rss_1589730274_f946591f61_activity_title);
	}

	@Override
	protected final void onRefreshStopped()
	{
		// The field is null until onCreate finds the view, and stays null if the layout lacks it,
		// so both spinner calls check first.
		if (swipeRefresh != null)
		{
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	protected final void showRefreshProgress()
	{
		if (swipeRefresh != null)
		{
			swipeRefresh.setRefreshing(true);
		}
	}

	@Override
	protected float getDecorationSize()
	{
		return 4f;
	}
	@Override
	protected int getDecorationType()
	{
		return 1;
	}
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public ItemBindingUtils getItemBindingUtils()
	{
		// Lazily created on first call and then reused.
		if (itemBindingUtils == null)
		{
			itemBindingUtils = new DefaultItemBindingUtils();
		}
		return itemBindingUtils;
	}
	@Override
	protected int getLayoutColumns()
	{
		return 4;
	}
	@Override
	protected boolean getLayoutMatchNaturalSpanSize()
	{
		return true;
	}
	@Override
	protected float getLayoutMaxSpanSize()
	{
		return 0;
	}
	@Override
	protected int getLayoutMaxSpansLandscape()
	{
		return 5;
	}
	@Override
	protected int getLayoutMaxSpansPortrait()
	{
		return 4;
	}
	@Override
	protected float getLayoutMinSpanSize()
	{
		return 180;
	}
	@Override
	protected int getLayoutMinSpans()
	{
		return 4;
	}
	@Override
	protected int getLayoutStyle()
	{
		return 0;
	}
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected final Class<?> getDetailActivityClass()
	{
		return RSSClassicContentActivity.class;
	}
	@Override
	protected final Intent getUpIntent()
	{
		return ThemeResolver.createIntent(this, Rss_1589730274_f946591f61.class);
	}
	@Override
	protected boolean isParentReachable()
	{
		return navigationHelper.isReachable(this, "material");
	}
	@Override
	protected final int getThemeResourceId()
	{
		return R.style.ActivityTheme_Rss_1589730274_f946591f61;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Rss_1589730274_f946591f61_activity_title);

		// Looked up after super.onCreate; the rss_main layout set by setContentView() must contain
		// swipe_container for pull-to-refresh to work.
		swipeRefresh = (SwipeRefreshLayout)
				findViewById(R.id.swipe_container);
		if (swipeRefresh != null)
		{
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public final void onRefresh() {
					// A user pull asks the base class to refresh the feed, passing true.
					Rss_1589730274_f946591f61.this.refreshFeed(true);
				}
			});
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.rss_main);
	}
}
