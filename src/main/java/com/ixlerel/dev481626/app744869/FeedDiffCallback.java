package com.ixlerel.dev481626.app744869;

import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

/**
 * Compares two loads of a channel's entries: rows are the same entry when their _id matches, and
 * unchanged when the shown columns match.
 */
public final class FeedDiffCallback extends DiffUtil.Callback {

    private static final String[] SHOWN_COLUMNS = {"title", "summary", "pubdate", "thumb", "media_link"};

    private final Cursor oldCursor;
    private final Cursor newCursor;
    private final int oldRowCount;
    private final int newRowCount;

    public FeedDiffCallback(Cursor oldCursor, Cursor newCursor, int oldRowCount, int newRowCount) {
        this.oldCursor = oldCursor;
        this.newCursor = newCursor;
        this.oldRowCount = oldRowCount;
        this.newRowCount = newRowCount;
    }

    // Moves and reads one cursor at a time, so old and new may be the same cursor.
    private static String get(Cursor cursor, int position, String column) {
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Override
    public int getOldListSize() {
        return oldRowCount;
    }

    @Override
    public int getNewListSize() {
        return newRowCount;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return TextUtils.equals(get(oldCursor, oldPosition, "_id"), get(newCursor, newPosition, "_id"));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        for (String column : SHOWN_COLUMNS) {
            if (!TextUtils.equals(get(oldCursor, oldPosition, column), get(newCursor, newPosition, column))) {
                return false;
            }
        }
        return true;
    }
}
