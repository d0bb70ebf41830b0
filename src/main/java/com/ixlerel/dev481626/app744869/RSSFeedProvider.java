/*
 * A content provider over a SQLite database with two tables, channels and entries. Its three URI
 * patterns are turned into a table name and a selection by table, where and whereArgs. Each write
 * goes through an *Internal hook and passes the table's base URI to addPendingNotification, while
 * query registers that same base URI on its cursor, so observers of a table see changes to any of
 * its rows. Inserting a channel first looks up its link, which the schema makes unique, and
 * returns the stored row's URI instead of inserting.
 */
package com.ixlerel.dev481626.app744869;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The feeds' store: channels (one per feed URL) and their entries. Inserting a channel whose link
 * is already stored returns that channel's URI.
 */
public class RSSFeedProvider extends SQLiteContentProvider {

    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String authority = FeedContract.Channels.CONTENT_URI.getAuthority();
        uriMatcher.addURI(authority, "channels", CHANNELS);
        uriMatcher.addURI(authority, "channels/#", CHANNEL_ID);
        uriMatcher.addURI(authority, "entries", ENTRIES);
    }

    @Override
    public SQLiteOpenHelper createDatabaseHelper(Context context) {
        return new SQLiteOpenHelper(context, "rssfeed.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " link TEXT UNIQUE, last_update TEXT)");
                db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                        + " title TEXT, summary TEXT, description TEXT, content TEXT, link TEXT, guid TEXT,"
                        + " media_link TEXT, pubdate TEXT, _data TEXT, thumb TEXT, last_update TEXT)");
                // The index starts with channel_id, so it serves queries filtering by channel
                // alone or by channel and link.
                db.execSQL("CREATE INDEX entries_channel_link ON entries (channel_id, link)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static String table(Uri uri) {
        // A URI matching no pattern throws IllegalArgumentException, for example channels/abc,
        // since # matches digits only; insert, update, delete and query all call this on their
        // URI.
        switch (uriMatcher.match(uri)) {
            case CHANNELS:
            case CHANNEL_ID:
                return "channels";
            case ENTRIES:
                return "entries";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** channels/<id> narrows the selection to that row: "_id = ?" goes first, its id first in the args. */
    private static String where(Uri uri, String selection) {
        if (uriMatcher.match(uri) != CHANNEL_ID) {
            return selection;
        }
        // The parentheses keep an OR in the caller's selection from escaping the id restriction:
        // channels/7 with "title = ? OR link = ?" becomes "_id = ? AND (title = ? OR link = ?)".
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uriMatcher.match(uri) != CHANNEL_ID) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // The id goes first to match the leading "_id = ?" placeholder: channels/7 with args {"a"}
        // gives {"7", "a"}, and null args give {"7"}.
        args[0] = uri.getLastPathSegment();
        for (int i = 0; i < count; i++) {
            args[i + 1] = selectionArgs[i];
        }
        return args;
    }

    private static Uri notifyUri(Uri uri) {
        return table(uri).equals("channels") ? FeedContract.Channels.CONTENT_URI : FeedContract.Entries.CONTENT_URI;
    }

    @Override
    public Uri insertInternal(Uri uri, ContentValues values) {
        String table = table(uri);
        Uri base = notifyUri(uri);
        if (table.equals("channels")) {
            // Looking the link up first keeps insertOrThrow from failing on the UNIQUE link column
            // when the same feed is added again.
            Cursor cursor = database.query("channels", new String[]{"_id"}, "link = ?",
                    new String[]{values.getAsString("link")}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    // An existing channel is returned with no insert and no notification.
                    return ContentUris.withAppendedId(base, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        long id = database.insertOrThrow(table, null, values);
        addPendingNotification(base);
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public int updateInternal(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
        addPendingNotification(notifyUri(uri));
        return count;
    }

    @Override
    public int deleteInternal(Uri uri, String selection, String[] selectionArgs) {
        int count = database.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        addPendingNotification(notifyUri(uri));
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Entries come newest first unless the caller orders them (pubdates are stored as sortable text).
        if (sortOrder == null && uriMatcher.match(uri) == ENTRIES) {
            // Rows with the same pubdate fall back to ascending _id, which keeps their order
            // stable between queries.
            sortOrder = "pubdate DESC, _id";
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), notifyUri(uri));
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
