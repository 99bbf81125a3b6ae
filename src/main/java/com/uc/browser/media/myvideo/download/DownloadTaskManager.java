/*
 * Keeps one in-memory list of segmented video tasks, loaded from SQLite when the single instance
 * is built and written back whole by TaskStorage.save. TaskStorage is an inner class that reads
 * and writes the manager's data, so it only works through its manager. removeTask drops matching
 * tasks, deletes their files through FileManager when asked, then saves the list and runs each
 * observer. The transcode flag lives beside the list in TaskData but is not written by save.
 */
package com.uc.browser.media.myvideo.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.media.myvideo.model.VideoSegment;
import com.uc.browser.media.myvideo.model.VideoTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The segmented video downloads: their list (kept in the "video_task" table of myvideo.db), the
 * transcode state of the my-video window, and the files they wrote. Observers hear when the list
 * changes.
 */
public final class DownloadTaskManager {
    /** Whether a transcode is running, shown on the my-video window. */
    public static final class TranscodeState {
        public boolean active;
    }

    public static final class TaskList {
        public final List<VideoTask> items = new ArrayList<VideoTask>();
    }

    public static final class TaskData {
        public final TranscodeState transcodeState = new TranscodeState();
        public final TaskList taskList = new TaskList();

        public void setTranscodeActive(boolean active) {
            transcodeState.active = active;
        }
    }

    public static final class FileManager {
        /** Deletes the file, or with recursive a directory and what it holds. */
        public boolean deleteFile(String path, boolean recursive) {
            // A null path returns false without touching the disk.
            return path != null && delete(new File(path), recursive);
        }

        private static boolean delete(File file, boolean recursive) {
            // listFiles gives null for a plain file or an unreadable directory, so those fall
            // straight to the delete below.
            File[] children = recursive ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    // Children are always removed recursively and their results ignored. Only the
                    // top delete decides the return value, which is false when a child was left
                    // behind and the directory is not empty.
                    delete(child, true);
                }
            }
            return file.delete();
        }
    }

    /** The task list in SQLite. */
    public final class TaskStorage extends SQLiteOpenHelper {
        TaskStorage(Context context) {
            super(context, "myvideo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE video_task (id INTEGER PRIMARY KEY, url TEXT, title TEXT, save_path TEXT,"
                    + " video_type INTEGER, status INTEGER, queue_status INTEGER, downloaded INTEGER, total INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops the table, so stored tasks are lost on a version change.
            db.execSQL("DROP TABLE IF EXISTS video_task");
            onCreate(db);
        }

        /** Writes the whole list. */
        public synchronized void save() {
            SQLiteDatabase db = getWritableDatabase();
            // The delete and all inserts form one transaction: if an insert throws, endTransaction
            // runs without setTransactionSuccessful and the old rows stay.
            db.beginTransaction();
            try {
                // Clearing first makes the table mirror the list, so tasks removed from the list
                // vanish from storage too.
                db.delete("video_task", null, null);
                for (VideoTask task : data.taskList.items) {
                    // Null entries are skipped here and in removeTask.
                    if (task == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("id", task.id);
                    values.put("url", task.url);
                    values.put("title", task.title);
                    values.put("save_path", task.savePath);
                    values.put("video_type", task.videoType);
                    values.put("status", task.status);
                    values.put("queue_status", task.queueStatus);
                    values.put("downloaded", task.downloadedBytes);
                    values.put("total", task.totalBytes);
                    db.insert("video_task", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        synchronized void load() {
            // Clears before reading so a reload does not duplicate tasks; rows come back in id
            // order.
            data.taskList.items.clear();
            Cursor cursor = getReadableDatabase().query("video_task", null, null, null, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    VideoTask task = new VideoTask();
                    task.id = cursor.getLong(cursor.getColumnIndex("id"));
                    task.url = cursor.getString(cursor.getColumnIndex("url"));
                    task.title = cursor.getString(cursor.getColumnIndex("title"));
                    task.savePath = cursor.getString(cursor.getColumnIndex("save_path"));
                    task.videoType = cursor.getInt(cursor.getColumnIndex("video_type"));
                    task.status = cursor.getInt(cursor.getColumnIndex("status"));
                    task.queueStatus = cursor.getInt(cursor.getColumnIndex("queue_status"));
                    task.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded"));
                    task.totalBytes = cursor.getLong(cursor.getColumnIndex("total"));
                    data.taskList.items.add(task);
                }
            } finally {
                cursor.close();
            }
        }
    }

    private static DownloadTaskManager instance;
    /**
     * Field initializers run before the constructor body, so data exists when storage.load fills
     * it.
     */
    final TaskData data = new TaskData();
    private final FileManager fileManager = new FileManager();
    private final TaskStorage storage;
    private final List<Runnable> observers = new ArrayList<Runnable>();

    private DownloadTaskManager(Context context) {
        storage = new TaskStorage(context);
        // Loading in the constructor means the synchronized getInstance returns a manager whose
        // list is already read.
        storage.load();
    }

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager(AppContextHolder.getAppContext());
        }
        return instance;
    }

    public TaskData getTaskData() {
        return data;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public TaskStorage getTaskStorage() {
        return storage;
    }

    public void addObserver(Runnable observer) {
        synchronized (observers) {
            // Adding the same observer twice keeps one entry, so it runs once per notify.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void notifyTasksChanged() {
        List<Runnable> snapshot;
        synchronized (observers) {
            // Observers run on a copy taken under the lock and run outside it. An observer may add
            // observers without breaking the loop, and one added during a notify first runs on the
            // next notify.
            snapshot = new ArrayList<Runnable>(observers);
        }
        for (Runnable observer : snapshot) {
            observer.run();
        }
    }

    /** Drops the task whose url (or id) is the key, with its files when deleteFiles. */
    public void removeTask(String key, boolean deleteFiles) {
        boolean removed = false;
        for (Iterator<VideoTask> it = data.taskList.items.iterator(); it.hasNext(); ) {
            VideoTask task = it.next();
            // key must not be null. It matches either the url or the id as text, so "42" matches a
            // task with id 42, and every matching task is removed, not just the first.
            if (task != null && (key.equals(task.url) || key.equals(String.valueOf(task.id)))) {
                if (deleteFiles) {
                    // Segment files are deleted one by one, then the save path recursively, so a
                    // directory holding them is cleared too.
                    for (VideoSegment segment : task.segments) {
                        fileManager.deleteFile(segment.filePath, false);
                    }
                    fileManager.deleteFile(task.savePath, true);
                }
                it.remove();
                removed = true;
            }
        }
        // With no match, nothing is saved and observers are not told.
        if (removed) {
            storage.save();
            notifyTasksChanged();
        }
    }
}
