package com.ixlerel.dev481626.app744869;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the items the parsers read and stores each as a row of the channel: an item whose link is
 * already stored for the channel updates that row, others are inserted. Every row written in a run
 * gets the run's last_update, taken in begin().
 */
public class ItemSink {

    private static final Pattern IMAGE_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final ContentResolver resolver;
    private final long channelId;
    private final boolean mediaSupport;
    private final boolean pinterestMode;
    private String lastUpdate;
    /** The item being read, null between items. */
    private ContentValues item;

    public ItemSink(ContentResolver resolver, long channelId, boolean mediaSupport, boolean pinterestMode) {
        this.resolver = resolver;
        this.channelId = channelId;
        this.mediaSupport = mediaSupport;
        this.pinterestMode = pinterestMode;
    }

    public void begin() {
        lastUpdate = DateParser.now();
    }

    public void startItem() {
        item = new ContentValues();
    }

    public boolean has(String column) {
        return item != null && item.get(column) != null;
    }

    public void put(String column, String value) {
        if (item != null) {
            item.put(column, value);
        }
    }

    public void endItem() {
        if (item == null) {
            return;
        }
        ContentValues values = item;
        item = null;
        String link = values.getAsString("link");
        if (link == null) {
            link = values.getAsString("guid") != null ? values.getAsString("guid") : "";
            values.put("link", link);
        }
        // The list, its share and the detail page read the title as never null.
        if (values.getAsString("title") == null) {
            values.put("title", "");
        }
        // Dates are stored in the now() form, which DateParser.parse reads back and which sorts.
        Date date = DateParser.parse(values.getAsString("pubdate"));
        if (date != null) {
            values.put("pubdate", DateParser.format(date));
        }
        if (pinterestMode && values.getAsString("description") != null) {
            Matcher image = IMAGE_SRC.matcher(values.getAsString("description"));
            if (image.find()) {
                values.put("thumb", image.group(1));
            }
        }
        if (!mediaSupport) {
            values.remove("media_link");
            values.remove("thumb");
        }
        values.put("channel_id", channelId);
        values.put("last_update", lastUpdate);

        String selection = "channel_id = ? AND link = ?";
        String[] selectionArgs = {String.valueOf(channelId), link};
        Cursor cursor = resolver.query(FeedContract.Entries.CONTENT_URI, new String[]{"_id"}, selection, selectionArgs, null);
        boolean stored = cursor != null && cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        if (stored) {
            resolver.update(FeedContract.Entries.CONTENT_URI, values, selection, selectionArgs);
        } else {
            resolver.insert(FeedContract.Entries.CONTENT_URI, values);
        }
    }

    /** Ends the run; an item cut off by a stopped parse is not stored. */
    public void finish() {
        item = null;
    }
}
