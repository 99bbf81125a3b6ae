/*
 * Keeps every download task of the service both in memory and in a SQLite table, and carries out
 * the actions that ServiceChannel forwards to runAction, reading their parameters from that same
 * channel. The tasks map is the live copy. Each change to a task goes through save, which rewrites
 * that task's JSON row. All map and database access holds the instance's lock, and Worker threads
 * also take it before they touch their task. workers maps each running task id to its thread, and
 * start and stop check it to decide whether a transfer is active. Results reach the service
 * through report, which posts to the main thread. create must run first, since it loads the rows;
 * release writes every task back and closes the database.
 */
package com.uc.browser.core.download.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import com.MelvaLor.jnibridge.RemoteDownloadServiceBridge;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkStatus;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.system.env.AppEnvironment;
import com.uc.browser.core.download.DownloadTask;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download service's tasks and the engine that runs them. Each task is a DownloadTask kept in
 * SQLite (download_tasks.db, one JSON row a task). A started task is fetched over HTTP on its own
 * thread, resuming from what is on disk when the server takes a range; the engine reports to the
 * service through its bridge as the native engine did: 10006/10008 updated, 10007 paused,
 * 10004 ended.
 */
public final class ServiceDelegate {
    /**
     * The single shared instance. create reloads its tasks from disk on every call, even when the
     * instance already exists.
     */
    private static ServiceDelegate instance;

    /** One channel under the three names its callers use. */
    public final ServiceChannel dispatcher;
    public final ServiceChannel config;
    public final ServiceChannel channel;
    public final ServiceChannel dataSource;

    /**
     * Tasks by id. load fills it in ascending row-id order and addTask appends, so the id lists
     * built from it follow that order.
     */
    private final LinkedHashMap<Integer, DownloadTask> tasks = new LinkedHashMap<Integer, DownloadTask>();
    /**
     * One thread per running task id. An entry lives from start until the worker finishes or stop
     * removes it, and while it is present a second start does nothing.
     */
    private final Map<Integer, Worker> workers = new HashMap<Integer, Worker>();
    /**
     * report posts through this handler, so the bridge is only called on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Opened lazily by db and closed (set back to null) by release; db opens it again on the next
     * use.
     */
    private Store store;
    String appVersion;

    private ServiceDelegate() {
        dispatcher = new ServiceChannel(this);
        // All three names refer to the one dispatcher. A parameter set through any of them is
        // therefore seen by every action and by the workers.
        config = dispatcher;
        channel = dispatcher;
        dataSource = dispatcher;
    }

    /** The store of the running service, its tasks read from disk. */
    public static synchronized ServiceDelegate create() {
        if (instance == null) {
            instance = new ServiceDelegate();
        }
        // load clears the map before rereading the table. Each call therefore replaces the
        // in-memory tasks with what is on disk.
        instance.load();
        return instance;
    }

    public static synchronized ServiceDelegate getInstance() {
        // On first use this falls through to create, which builds the instance and loads its
        // tasks.
        return instance == null ? create() : instance;
    }

    /**
     * Schema version 1 is a single table. Each row holds one task's whole bundle as JSON text, and
     * the autoincrement row id is the task id.
     */
    static final class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, "download_tasks.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private synchronized SQLiteDatabase db() {
        if (store == null) {
            store = new Store(AppContextHolder.getContext());
        }
        // getWritableDatabase runs onCreate the first time the file is made, which creates the
        // task table.
        return store.getWritableDatabase();
    }

    private synchronized void load() {
        tasks.clear();
        Cursor c = db().rawQuery("SELECT id, data FROM task ORDER BY id", null);
        try {
            while (c.moveToNext()) {
                DownloadTask task = new DownloadTask(fromJson(c.getString(1)));
                // The row id overrides any download_taskid stored in the JSON, so the map key, the
                // row and the task always agree.
                task.setInt("download_taskid", c.getInt(0));
                // A task that was running when the process died waits to be started again.
                if (task.getInt("download_state") == DownloadTask.STATE_RUNNING) {
                    task.setInt("download_state", DownloadTask.STATE_PAUSED);
                }
                tasks.put(c.getInt(0), task);
            }
        } finally {
            c.close();
        }
    }

    /**
     * Rebuilds a bundle from a row's JSON. Integer and Long values keep their type, JSON null is
     * dropped, and every other value (doubles, booleans, nested objects) is stored as its string
     * form. Text that fails to parse as JSON yields an empty bundle.
     */
    private static Bundle fromJson(String text) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value != JSONObject.NULL) {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (Exception e) {
        }
        return bundle;
    }

    private synchronized void save(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("data", task.toJson());
        // The row is chosen by the task's id. A task with no matching row updates nothing, and no
        // error is raised.
        db().update("task", values, "id = ?", new String[] {String.valueOf(task.getInt("download_taskid"))});
    }

    public synchronized void flushTasks() {
        for (DownloadTask task : tasks.values()) {
            save(task);
        }
    }

    public synchronized void release() {
        // Every task is written back before the helper is closed. db will reopen it if anything
        // touches the database afterwards.
        flushTasks();
        if (store != null) {
            store.close();
            store = null;
        }
    }

    // --- tasks

    /** Stores a new task and returns its id. */
    public synchronized int addTask(DownloadTask task) {
        // A task given without a state starts as waiting.
        if (!task.bundle.containsKey("download_state")) {
            task.setInt("download_state", DownloadTask.STATE_WAITING);
        }
        ContentValues values = new ContentValues();
        values.put("data", task.toJson());
        // insert returns the new row id, or -1 when it fails. Only a positive id puts the task in
        // the map. The row is then saved a second time so its JSON also carries download_taskid.
        // Callers see -1 on failure.
        int id = (int) db().insert("task", null, values);
        if (id > 0) {
            task.setInt("download_taskid", id);
            tasks.put(id, task);
            save(task);
        }
        return id;
    }

    public synchronized DownloadTask getTask(int id) {
        return tasks.get(id);
    }

    public synchronized List<Integer> getTaskIds() {
        // Returns a copy, so callers can iterate it while tasks are added or removed.
        return new ArrayList<Integer>(tasks.keySet());
    }

    public synchronized int[] getTaskIdArray() {
        return toArray(getTaskIds());
    }

    /** The ids of the tasks whose download_state is one of states. */
    public synchronized int[] getTaskIds(List states) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DownloadTask task : tasks.values()) {
            // contains compares the boxed int with equals. The list must therefore hold Integer
            // values, e.g. [STATE_RUNNING, STATE_PAUSED]; a list of Long values matches nothing.
            if (states.contains(task.getInt("download_state"))) {
                ids.add(task.getInt("download_taskid"));
            }
        }
        return toArray(ids);
    }

    public int[] getTasks(List states) {
        return getTaskIds(states);
    }

    /** The tasks that belong to the group of task id (download_group_id). */
    public synchronized int[] getChildTaskIds(int id) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DownloadTask task : tasks.values()) {
            // A child is a task whose download_group_id string equals the given id, so id 7
            // matches "7". The task with that id is excluded even if it names itself as its group.
            if (String.valueOf(id).equals(task.getString("download_group_id")) && task.getInt("download_taskid") != id) {
                ids.add(task.getInt("download_taskid"));
            }
        }
        return toArray(ids);
    }

    public synchronized List<Integer> findTaskIds(String path, String name) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DownloadTask task : tasks.values()) {
            // Both folder and name must match exactly, and a null for either gives an empty list.
            // Several ids can come back when tasks point at the same file.
            if (path != null && path.equals(task.getString("download_taskpath")) && name != null
                    && name.equals(task.getString("download_taskname"))) {
                ids.add(task.getInt("download_taskid"));
            }
        }
        return ids;
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    public synchronized int getTaskInt(int id, String key, int fallback) {
        DownloadTask task = tasks.get(id);
        // containsKey separates a missing key from a stored 0. The fallback is returned only when
        // the task or the key is absent.
        return task == null || !task.bundle.containsKey(key) ? fallback : task.getInt(key);
    }

    public int getIntField(int id, String key, int fallback) {
        return getTaskInt(id, key, fallback);
    }

    public synchronized boolean setIntField(int id, String key, int value) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return false;
        }
        task.setInt(key, value);
        // Each change is saved at once. A false return means there is no task with that id, and
        // nothing is written.
        save(task);
        return true;
    }

    public synchronized boolean setStringField(int id, String key, String value) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return false;
        }
        task.setString(key, value);
        save(task);
        return true;
    }

    public synchronized String getTaskName(int id) {
        DownloadTask task = tasks.get(id);
        return task == null ? null : task.getString("download_taskname");
    }

    /** Renames the task and the file it wrote so far. */
    public synchronized boolean renameTask(int id, String name) {
        DownloadTask task = tasks.get(id);
        if (task == null || name == null || name.length() == 0) {
            return false;
        }
        File old = file(task);
        File renamed = new File(task.getString("download_taskpath"), name);
        // The file is renamed only when it exists and the name differs. A missing file still lets
        // the task take the new name. A failed rename returns false and leaves the task's name
        // unchanged.
        if (old.exists() && !old.equals(renamed) && !old.renameTo(renamed)) {
            return false;
        }
        task.setString("download_taskname", name);
        save(task);
        return true;
    }

    /** Makes the task wait to be downloaded from the start. */
    public synchronized void resetTask(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            // stop with paused false ends any worker without reporting a pause. The state, size
            // and error type are then reset. The next worker still resumes from the file's length,
            // so a reset alone does not discard what is on disk.
            stop(id, false);
            task.setInt("download_state", DownloadTask.STATE_WAITING);
            task.setLong("download_currentsize", 0L);
            task.bundle.remove("download_errortype");
            save(task);
        }
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    /**
     * recordStat, addStat and reportError all count the key as a custom statistic through
     * StatsModel.
     */
    public void recordStat(String key) {
        StatsModel.addCustomStats(key);
    }

    public void addStat(String key) {
        recordStat(key);
    }

    public void reportError(String key) {
        recordStat(key);
    }

    /** Tasks that lost the network wait (1007) and start again when it comes back. */
    public void onNetworkChanged(NetworkStatus status) {
        if (status == null) {
            return;
        }
        // Ids are gathered under the lock first. The loop below then works from a fixed list while
        // start, stop and setIntField take the lock again as they need it.
        List<Integer> ids = new ArrayList<Integer>();
        synchronized (this) {
            for (DownloadTask task : tasks.values()) {
                int state = task.getInt("download_state");
                // Because && binds tighter than ||, this reads as (disconnected and running) or
                // (connected and retrying). A drop stops running tasks; a return restarts the
                // retrying ones.
                if (!status.isConnected && state == DownloadTask.STATE_RUNNING
                        || status.isConnected && state == DownloadTask.STATE_RETRYING) {
                    ids.add(task.getInt("download_taskid"));
                }
            }
        }
        for (int id : ids) {
            if (status.isConnected) {
                start(id);
            } else {
                stop(id, false);
                // stop with paused false reports nothing itself, so the retrying state is stored
                // and announced here with 10006.
                setIntField(id, "download_state", DownloadTask.STATE_RETRYING);
                report(10006, id);
            }
        }
    }

    // --- the engine

    boolean runAction(String action, ServiceChannel params) {
        // Every action finds its task through the channel's download_taskid, or -1 when none was
        // set, which matches no task. Parameters stay in the channel between calls, so a value set
        // for one action is still seen by the next unless overwritten.
        int id = params.intParam("download_taskid", -1);
        if ("download_act_start_task".equals(action)) {
            return start(id);
        } else if ("download_act_pause_task".equals(action)) {
            // A pause stores STATE_PAUSED and reports 10007. The partial file stays on disk, so a
            // later start resumes from it.
            return stop(id, true);
        } else if ("download_act_restart_task".equals(action)) {
            DownloadTask task = getTask(id);
            if (task == null) {
                return false;
            }
            // The order matters. The worker stops before the file is deleted so it does not keep
            // writing. The file is gone before start because a new worker resumes from the file's
            // length.
            stop(id, false);
            file(task).delete();
            resetTask(id);
            return start(id);
        } else if ("download_act_delete_task".equals(action)) {
            DownloadTask task = getTask(id);
            if (task == null) {
                return false;
            }
            stop(id, false);
            // The file is kept unless the caller set download_delete_file to 1.
            if (params.intParam("download_delete_file", 0) == 1) {
                file(task).delete();
            }
            synchronized (this) {
                tasks.remove(id);
                // The map entry and the row are removed under the same lock, so no other thread
                // sees one without the other.
                db().delete("task", "id = ?", new String[] {String.valueOf(id)});
            }
            // report passes 10044 through even though the task no longer exists.
            report(10044, id);
            return true;
        } else if ("download_act_set_task_max_retry_times".equals(action)) {
            return setIntField(id, "download_max_retry_times", params.intParam("download_task_max_retry_times", 0));
        } else if ("download_act_update_task_safe_level".equals(action)) {
            return setIntField(id, "download_task_level", params.intParam("download_update_file_safe_level", 0));
        } else if ("download_act_set_ua".equals(action) || "download_act_switch_mode".equals(action)
                || "download_act_set_systeminfo".equals(action) || "download_ucdns_callback".equals(action)) {
            // The values stay in the channel; workers read the user agent from there.
            return true;
        } else if ("download_act_init".equals(action) || "download_act_load_stats".equals(action)
                || "download_act_sync_stats".equals(action) || "download_act_clear_stats".equals(action)) {
            // These actions need nothing from this engine and simply report success.
            return true;
        }
        // Unknown actions return false, which ServiceChannel.invoke passes back to its caller.
        return false;
    }

    static File file(DownloadTask task) {
        // String.valueOf turns a missing name into the text "null", so a nameless task still gets
        // a File. Worker replaces that once the server names the file.
        return new File(task.getString("download_taskpath"), String.valueOf(task.getString("download_taskname")));
    }

    private synchronized boolean start(int id) {
        DownloadTask task = tasks.get(id);
        if (task == null) {
            return false;
        }
        // A task that already has a worker is left as it is and counts as started.
        if (workers.containsKey(id)) {
            return true;
        }
        task.setInt("download_state", DownloadTask.STATE_RUNNING);
        // The first start time survives later restarts. Only a task without one gets the current
        // time, stored as a double of milliseconds in a string.
        if (task.getString("download_task_start_time_double") == null) {
            task.setString("download_task_start_time_double", String.valueOf((double) System.currentTimeMillis()));
        }
        save(task);
        Worker worker = new Worker(task);
        // The worker is registered before its thread starts, inside this synchronized method, so a
        // concurrent start sees it and returns early.
        workers.put(id, worker);
        worker.start();
        return true;
    }

    /** Stops the task's transfer; paused tells the service it was paused. */
    private boolean stop(int id, boolean paused) {
        Worker worker;
        synchronized (this) {
            // The worker leaves the map under the lock but is signalled outside it. cancelled
            // stops the copy loop before its next read, interrupt is sent as well, and the worker
            // then saves its progress and returns without reporting an end.
            worker = workers.remove(id);
        }
        if (worker != null) {
            worker.cancelled = true;
            worker.interrupt();
        }
        if (paused && getTask(id) != null) {
            setIntField(id, "download_state", DownloadTask.STATE_PAUSED);
            report(10007, id);
        }
        // Returns true whenever the task exists, whether or not anything was running.
        return getTask(id) != null;
    }

    private void report(final int code, final int id) {
        Service service = AppEnvironment.service;
        // Nothing is reported unless the current service is a RemoteDownloadService. The bridge is
        // read now, while the check runs later on the main thread.
        if (service instanceof RemoteDownloadService) {
            final RemoteDownloadServiceBridge bridge = ((RemoteDownloadService) service).nativeBridge;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A task deleted meanwhile is not reported; its deletion was (10044).
                    if (code == 10044 || getTask(id) != null) {
                        bridge.dispatchNativeMessage(code, id, null);
                    }
                }
            });
        }
    }

    /** Fetches one task's url into its file. */
    final class Worker extends Thread {
        final DownloadTask task;
        final int id;
        volatile boolean cancelled;

        Worker(DownloadTask task) {
            // The thread is named after the task id, e.g. "download-12".
            super("download-" + task.getInt("download_taskid"));
            this.task = task;
            this.id = task.getInt("download_taskid");
        }

        @Override
        public void run() {
            String error = null;
            HttpURLConnection connection = null;
            try {
                File target = file(task);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                // The bytes already on disk decide whether to ask for a range. For example, a
                // 4000-byte partial file sends "Range: bytes=4000-".
                long done = target.exists() ? target.length() : 0L;
                connection = (HttpURLConnection) new URL(task.getString("download_taskuri")).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(30000);
                // The task's own user agent wins. Otherwise the worker uses the one a set_ua
                // action left in the channel; with neither, no header is sent.
                String agent = task.getString("download_user_agent");
                if (agent == null) {
                    agent = dispatcher.stringParam("download_browser_ua");
                }
                if (agent != null) {
                    connection.setRequestProperty("User-Agent", agent);
                }
                if (task.getString("download_taskrefuri") != null) {
                    connection.setRequestProperty("Referer", task.getString("download_taskrefuri"));
                }
                if (task.getString("download_cookies") != null) {
                    connection.setRequestProperty("Cookie", task.getString("download_cookies"));
                }
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                long length = connection.getContentLengthLong();
                // The task's bundle is shared with other threads, so every change to it here is
                // made under the delegate's lock.
                synchronized (ServiceDelegate.this) {
                    // A task created without a name is named as the server names the file.
                    if (task.getString("download_taskname") == null || task.getString("download_taskname").length() == 0) {
                        task.setString("download_taskname", URLUtil.guessFileName(task.getString("download_taskuri"),
                                connection.getHeaderField("Content-Disposition"), connection.getContentType()));
                        target = file(task);
                    }
                    // A 206 answer means the server resumed the download. done stays at the file
                    // length, and the file is appended to below.
                    if (code == HttpURLConnection.HTTP_PARTIAL) {
                        task.setInt("download_range_supported", 1);
                    } else if (code == HttpURLConnection.HTTP_OK) {
                        // A full 200 answer restarts from byte 0, so the file is overwritten
                        // below.
                        done = 0L;
                        // A server that takes byte ranges says so; a pause can then resume where it stopped.
                        task.setInt("download_range_supported", "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges")) ? 1 : 0);
                    } else {
                        // Any other status becomes the error type "de" plus the code, e.g. 404
                        // gives "de404". The catch below keeps that text.
                        throw new java.io.IOException("de" + code);
                    }
                    // Content-Length counts only the bytes still to come, so done is added: 4000
                    // on disk plus 6000 sent gives 10000. An unknown length stores -1.
                    task.setLong("download_totalsize", length < 0 ? -1L : done + length);
                    task.setLong("download_currentsize", done);
                }
                InputStream in = connection.getInputStream();
                // Append mode is on only when resuming, matching the value of done set above.
                FileOutputStream out = new FileOutputStream(target, done > 0);
                try {
                    byte[] buffer = new byte[16384];
                    long lastReport = System.currentTimeMillis();
                    long lastDone = done;
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        synchronized (ServiceDelegate.this) {
                            task.setLong("download_currentsize", done);
                        }
                        long now = System.currentTimeMillis();
                        // Progress is saved and reported at most about once a second. Speed is the
                        // bytes in that window per second, e.g. 300000 bytes in 1500 ms gives
                        // 200000.
                        if (now - lastReport >= 1000L) {
                            synchronized (ServiceDelegate.this) {
                                task.setInt("download_speed", (int) ((done - lastDone) * 1000L / (now - lastReport)));
                                save(task);
                            }
                            lastReport = now;
                            lastDone = done;
                            report(10008, id);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // A cancelled worker saves how far it got and returns without reporting an end;
                // stop already removed it from workers.
                if (cancelled) {
                    synchronized (ServiceDelegate.this) {
                        save(task);
                    }
                    return;
                }
                synchronized (ServiceDelegate.this) {
                    // An unknown total becomes the byte count actually received once the stream
                    // ends.
                    if (task.getTotalSize() < 0) {
                        task.setLong("download_totalsize", done);
                    }
                }
            } catch (Exception e) {
                // A failure caused by cancelling is not recorded as an error.
                if (cancelled) {
                    return;
                }
                // Failures that did not come from the status check above all get the error type
                // "de610".
                error = e.getMessage() != null && e.getMessage().startsWith("de") ? e.getMessage() : "de610";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            synchronized (ServiceDelegate.this) {
                // Both outcomes remove the worker, stamp the end time and save. A failure also
                // stores the error type and adds one retry; a missing count reads as 0, so the
                // first failure stores 1.
                workers.remove(id);
                task.setString("download_task_end_time_double", String.valueOf((double) System.currentTimeMillis()));
                if (error == null) {
                    task.setInt("download_state", DownloadTask.STATE_SUCCESS);
                } else {
                    task.setInt("download_state", DownloadTask.STATE_FAILED);
                    task.setString("download_errortype", error);
                    task.setInt("download_retry_count", task.getInt("download_retry_count") + 1);
                }
                save(task);
            }
            // 10004 tells the service the task ended, whether it succeeded or failed; the saved
            // state tells which.
            report(10004, id);
        }
    }
}
