/*
 * Base for a content provider over one SQLite database: subclasses write the insert, update and
 * delete logic and queue changed URIs with addPendingNotification. Each public write opens a
 * writable database, wraps the subclass call in a transaction and, once it commits, sends every
 * queued URI to the ContentResolver. applyBatch runs all operations in one transaction and sets a
 * per-thread flag so the insert, update and delete calls they make skip their own transaction;
 * notifications then go out once when the batch ends. onCreate must run first, since it builds the
 * helper and the pending set.
 */
package com.ixlerel.dev481626.app744869;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class SQLiteContentProvider extends ContentProvider {
    SQLiteOpenHelper dbHelper;
    protected SQLiteDatabase database;
    /**
     * Per-thread, so only calls on the thread running applyBatch see batching; other threads read
     * null and treat it as false.
     */
    private final ThreadLocal<Boolean> batchFlag = new ThreadLocal<>();

    /**
     * Created in onCreate and used as its own lock; a set, so a URI queued several times is
     * notified once.
     */
    private Set<Uri> pendingUris;

    private boolean isBatching() {
        return batchFlag.get() != null && batchFlag.get();
    }

    /**
     * Copies and clears the set under the lock, then notifies outside it, so subclasses can keep
     * queueing while notifications go out; syncToNetwork is false on each one.
     */
    private void notifyPendingChanges() {
        final Set<Uri> urisToNotify;
        synchronized (pendingUris) {
            urisToNotify = new HashSet<>(pendingUris);
            pendingUris.clear();
        }
        final ContentResolver cr = getContext().getContentResolver();
        for (Uri uri : urisToNotify) {
            cr.notifyChange(uri, null, false);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A null array throws here; an empty one still opens and commits an empty transaction and
        // returns 0.
        final int numValues = values.length;
        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (int i = 0; i < numValues; i++) {
                insertInternal(uri, values[i]);
                // Lets waiting threads use the database between rows; the count returned is the
                // array length, not anything insertInternal reports.
                database.yieldIfContendedSafely();
            }
            database.setTransactionSuccessful();
        } finally {
            // If insertInternal throws, setTransactionSuccessful was never called, so every row
            // rolls back and the exception skips the notify below, leaving queued URIs for the
            // next successful write.
            database.endTransaction();
        }
        notifyPendingChanges();
        return numValues;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        // Inside applyBatch the batch transaction already covers this call, so no nested one is
        // opened.
        if (!isBatching()) {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                count = deleteInternal(uri, selection, selectionArgs);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            notifyPendingChanges();
        } else {
            count = deleteInternal(uri, selection, selectionArgs);
        }
        return count;
    }

    public abstract int deleteInternal(Uri uri, String selection, String[] selectionArgs);

    public abstract SQLiteOpenHelper createDatabaseHelper(Context context);

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result;
        if (!isBatching()) {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                result = insertInternal(uri, values);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            notifyPendingChanges();
        } else {
            result = insertInternal(uri, values);
        }
        return result;
    }

    public abstract Uri insertInternal(Uri uri, ContentValues values);

    @Override
    public boolean onCreate() {
        dbHelper = createDatabaseHelper(getContext());
        pendingUris = new HashSet<>();
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        if (!isBatching()) {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                count = updateInternal(uri, values, selection, selectionArgs);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            notifyPendingChanges();
        } else {
            count = updateInternal(uri, values, selection, selectionArgs);
        }
        return count;
    }

    public abstract int updateInternal(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    protected final void addPendingNotification(Uri uri) {
        synchronized (pendingUris) {
            pendingUris.add(uri);
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results;
        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            batchFlag.set(true);
            int numOperations = operations.size();
            results = new ContentProviderResult[numOperations];
            int numOperationsInTransaction = 0;
            int numYieldsInTransaction = 0;
            for (int i = 0; i < numOperations; i++) {
                // Pre-increment means the 501st operation since the start or the last yield point
                // throws. At most 500 run between yield points. The exception carries the count of
                // successful yields.
                if (++numOperationsInTransaction > 500) {
                    throw new OperationApplicationException(
                            "Too many content provider operations between yield points. "
                                    + "The maximum number of operations per yield point is 500", numYieldsInTransaction);
                }
                ContentProviderOperation operation = operations.get(i);
                if (i > 0 && operation.isYieldAllowed()) {
                    // 4000 is the sleep in milliseconds after a yield; numYieldsInTransaction
                    // counts only yields that actually happened.
                    if (database.yieldIfContendedSafely(4000)) {
                        numYieldsInTransaction++;
                    }
                    // Reset whether or not a yield happened. The yielding operation was counted
                    // before this reset: 500 plain operations followed by one that allows yielding
                    // make that 501st throw before reaching the yield check.
                    numOperationsInTransaction = 0;
                }
                // Passing results and i lets an operation read earlier results through
                // back-references.
                results[i] = operation.apply(this, results, i);
            }
            database.setTransactionSuccessful();
        } finally {
            // Runs even on failure: the flag is cleared, the transaction rolls back unless marked
            // successful, and queued URIs are still notified.
            batchFlag.set(false);
            database.endTransaction();
            notifyPendingChanges();
        }
        return results;
    }
}
