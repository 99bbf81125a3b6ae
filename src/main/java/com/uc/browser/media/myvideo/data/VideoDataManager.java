package com.uc.browser.media.myvideo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.CloudConfig;

/**
 * What the video server told of each video (title, page, last update), kept in the "video_info"
 * table of video_info.db; and the memory a device needs for the higher qualities.
 */
public final class VideoDataManager extends SQLiteOpenHelper {
    private static VideoDataManager instance;

    private VideoDataManager(Context context) {
        super(context, "video_info.db", null, 1);
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new VideoDataManager(AppContextHolder.getAppContext());
        }
    }

    public static synchronized VideoDataManager getInstance() {
        init();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_info (video_id INTEGER PRIMARY KEY, title TEXT, page_url TEXT, update_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS video_info");
        onCreate(db);
    }

    public synchronized void updateVideo(int videoId, String title, String pageUrl, long updateTime) {
        if (videoId <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("title", title);
        values.put("page_url", pageUrl);
        values.put("update_time", updateTime);
        getWritableDatabase().insertWithOnConflict("video_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The page of the video, or null. */
    public synchronized String getPageUrl(int videoId) {
        Cursor cursor = getReadableDatabase().query("video_info", new String[]{"page_url"}, "video_id = ?",
                new String[]{String.valueOf(videoId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Updates are written at once; this closes the open connection. */
    public synchronized void save() {
        close();
    }

    /** MiB of memory needed for high quality (cloud value "v_high_mem", else 512). */
    public static long getHighQualityMemoryThreshold() {
        int value = CloudConfig.getInt("v_high_mem");
        return value > 0 ? value : 512;
    }

    /** MiB of memory needed for super quality (cloud value "v_super_mem", else 1024). */
    public static long getSuperQualityMemoryThreshold() {
        int value = CloudConfig.getInt("v_super_mem");
        return value > 0 ? value : 1024;
    }
}
