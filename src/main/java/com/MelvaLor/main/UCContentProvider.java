/*
 * Every call runs one SQLite operation on the same table and ignores the uri. The uri is only used
 * to notify its observers and to build an inserted row's address.
 */
package com.MelvaLor.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Lets other apps (the launcher widgets) read and update the browser's UCDataInfo table: its
 * version and the icon data. Every uri addresses that one table.
 */
public class UCContentProvider extends ContentProvider {
    private static final String TABLE = "UCDataInfo";
    private UCDataInfoDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // onCreate runs before the other calls, so the helper they use is set; true reports the
        // provider loaded.
        dbHelper = new UCDataInfoDbHelper(this, getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sort order pass through unchanged, with no grouping or having clause.
        return dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.ucdatainfo";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert gives -1 on failure; then null is returned and no observer is
        // told.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // For row id 5 the result is the given uri with "/5" appended.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Observers are notified even when no row matched and the count is 0.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
