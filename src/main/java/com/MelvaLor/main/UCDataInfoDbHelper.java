/*
 * SQLite helper for a one-table UCDataInfo database holding a version string and icon data.
 */
package com.MelvaLor.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * UCContentProvider使用的UCDataInfo数据库
 */
public final class UCDataInfoDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "UCDataInfo.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "UCDataInfo";

    final UCContentProvider provider;

    public UCDataInfoDbHelper(UCContentProvider contentProvider, Context cxt) {
        super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
        this.provider = contentProvider;
    }

    public final void onCreate(SQLiteDatabase db) {
        // Creation seeds a single row with a fixed version and empty icon data.
        db.execSQL("Create table UCDataInfo(_id integer primary key autoincrement,ver TEXT, icondata TEXT );");
        ContentValues values = new ContentValues();
        values.put("ver", "10.4.1.565");
        values.put("icondata", "");
        db.insert(TABLE_NAME, null, values);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table and recreates it, so stored rows are lost and the default
        // row returns.
        db.execSQL(" DROP TABLE IF EXISTS UCDataInfo");
        this.onCreate(db);
    }
}
