/*
 * Detail pager for one channel's entries, building one RSSContentFragment per cursor row; it
 * offers the refresh menu only for entries that open in the app and have a link.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.Date;

public class RSSClassicContentActivity extends RSSContentActivity {

    public final class ClassicPagerAdapter extends ContentPagerAdapter {

        public ClassicPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        /**
         * getContentText supplies the text from content, description or summary, whichever is
         * first non-empty. timeAgo is measured against the time the page is built and stays empty
         * when pubdate is missing or cannot be parsed. The activity's openLinkInApp flag, read
         * from the launching intent, goes to every fragment.
         */
        @Override
        public final Fragment createFragment(Cursor cursor) {
            // Get the fields
            final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            final String text = getContentText(cursor);
            // Format the date
            final String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
            String timeAgo = "";
            if (pubDate != null && !pubDate.equals("")) {
                Date itemDate = DateParser.parse(pubDate);
                Date now = new Date();
                timeAgo = itemDate != null ? DateParser.timeAgo(itemDate, now) : "";
            }
            return RSSContentFragment.newInstance(title, link, text, timeAgo, RSSClassicContentActivity.this.openLinkInApp);
        }
    }

    @Override
    protected final ContentPagerAdapter createAdapter() {
        return new ClassicPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    protected final ViewPager createPager() {
        // The rss_details_main layout must hold a WebViewPager with id pager, or this cast fails.
        return (WebViewPager) findViewById(R.id.pager);
    }

    @Override
    protected final int getOptionsMenuResId() {
        String link = "";
        // Reads the row at the current page. Before the loader delivers a cursor, or when it has no
        // row there, link stays empty and the menu without refresh is used.
        Cursor cursor = pagerAdapter.getCursor();
        if (cursor != null && viewPager != null && cursor.moveToPosition(viewPager.getCurrentItem())) {
            link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        }
        // Both conditions must hold for the menu with refresh; for example, an in-app entry with
        // an empty link gets the menu without refresh.
        if (openLinkInApp && link != null && !link.equals("")) {
            return R.menu.rss_content_options_menu;
        }
        return R.menu.rss_content_options_menu_no_refresh;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "RSS Content";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[0];
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_details_main);
    }
}
