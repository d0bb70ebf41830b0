/*
 * Gathers the content URIs for feed entries and channels, all under one provider authority; each
 * nested class also carries the standard row-id column names through BaseColumns.
 */
package com.ixlerel.dev481626.app744869;

import android.net.Uri;
import android.provider.BaseColumns;

public final class FeedContract {

    public static final class Entries implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.ixlerel.dev481626.app744869.provider.RSSFeed/entries");
        /**
         * Same authority as Entries.CONTENT_URI but a separate entrieslist path.
         */
        public static final Uri CONTENT_LIST_URI = Uri.parse("content://com.ixlerel.dev481626.app744869.provider.RSSFeed/entrieslist");
    }

    public static final class Channels implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.ixlerel.dev481626.app744869.provider.RSSFeed/channels");
    }

}
