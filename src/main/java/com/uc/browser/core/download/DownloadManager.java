/*
 * Keeps one process-wide map of tasks keyed by download_taskid and turns the browser's requests
 * into numbered messages queued to one shared RemoteDownloadClient. Every manager shares the
 * static map, client, DownloadService object and request counter. The first manager constructed
 * becomes the instance and creates the client, so one must exist before any static request, since
 * send drops messages while the client is null. Replies reach onMessage, which stores any task
 * they carry, maps the message id to a status or progress code for every manager's listener and
 * the extra listeners, then recomputes isDownloading. Reads copy the map's values under its lock,
 * so callers iterate a snapshot.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.uc.browser.core.download.service.DownloadProgressListener;
import com.uc.browser.core.download.service.DownloadService;
import com.uc.browser.core.download.service.DownloadServiceListener;
import com.uc.browser.core.download.service.DownloadTextKey;
import com.uc.browser.core.download.service.FileTypeResolver;
import com.uc.browser.core.download.service.RemoteDownloadClient;
import com.uc.browser.core.download.service.ServiceMessageIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's side of the download service. It keeps a copy of every task that the service
 * reports, sends the browser's requests to the service, and tells each manager's listener what
 * changed: onStatusChanged 1 added, 2 started, 3 updated, 4 paused, 9 succeeded, 10 failed,
 * 12 renamed; onProgress 5 progress (per mille) and 8 created (arg: the request's number).
 */
public class DownloadManager implements DownloadServiceListener {
    /**
     * Set only by the first constructor; later managers never replace it.
     */
    private static DownloadManager instance;
    /**
     * Created once, by the first constructor, with that manager's context and with that manager
     * passed as its listener.
     */
    private static RemoteDownloadClient client;
    /** Every task the service reported, by download_taskid. */
    static final LinkedHashMap<Integer, DownloadTask> sharedTasks = new LinkedHashMap<Integer, DownloadTask>();
    /**
     * Guarded by its own lock; listeners() walks a copy made by snapshot().
     */
    private static final ArrayList<DownloadManager> managers = new ArrayList<DownloadManager>();
    /**
     * addTask returns this number and sends it as arg1 of 1001; the arg1 of a 1012 reply goes out
     * as onProgress(8, arg1, task).
     */
    private static int nextRequest = 1;
    /**
     * While false, inGroup skips every task whose download_hidden is not 0.
     */
    private static boolean showHidden;
    /**
     * onMessage keeps its hasRunningTask in step with isDownloading after each reply.
     */
    private static final DownloadService service = new DownloadService();

    final Context context;
    final DownloadProgressListener listener;
    /**
     * tasks and taskStore are the same static map, so a change made through one manager shows in
     * all of them.
     */
    public final Map<Integer, DownloadTask> tasks = sharedTasks;
    public final Map<Integer, DownloadTask> taskStore = sharedTasks;
    /** The group of tasks this manager's page shows. */
    public int taskGroup;
    /**
     * Defaults to 2; setConcurrency only stores the value.
     */
    public int concurrency = 2;
    /**
     * Set true whenever a reply carries a task; nothing here clears it.
     */
    public boolean dirty;
    public boolean isDownloading;

    public DownloadManager(Context context, DownloadProgressListener listener) {
        this.context = context;
        this.listener = listener;
        // Registering, choosing the instance and creating the client under one lock means two
        // managers constructed at once still get exactly one instance and one client.
        synchronized (managers) {
            managers.add(this);
            if (instance == null) {
                instance = this;
            }
            if (client == null) {
                client = new RemoteDownloadClient(context, this);
            }
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /** Connects to the service and asks it for its tasks. */
    public void initialize(int group) {
        taskGroup = group;
        // Connecting registers this client (1006); 1000 hands the service the texts of its notifications, and
        // 1010 asks for the ids of all tasks.
        client.connect(false);
        Message info = Message.obtain(null, 1000);
        DownloadTextKey.saveTextsToBundle(info.getData(), "bundle_key_str_data");
        client.enqueueMessage(info);
        client.enqueueMessage(Message.obtain(null, 1010));
    }

    public void setConcurrency(int count) {
        concurrency = count;
    }

    /** The download_group (taskGroup) of the tasks this manager is for, as initialize sets it. */
    public void setTaskType(int group) {
        taskGroup = group;
    }

    public static void setMode(int mode) {
        send(1049, mode, 0, null);
    }

    public static void setShowHidden(boolean show) {
        showHidden = show;
    }

    /**
     * arg1 is the task id for most requests; with no client yet the message is dropped without
     * error.
     */
    private static void send(int what, int arg1, int arg2, Bundle data) {
        if (client == null) {
            return;
        }
        Message msg = Message.obtain(null, what, arg1, arg2);
        if (data != null) {
            msg.setData(data);
        }
        client.enqueueMessage(msg);
    }

    // --- the service's replies

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMessage(Message msg) {
        // Only a reply whose data holds download_taskid counts as a task; the bundle is copied, so
        // the stored task does not share the message's bundle.
        DownloadTask task = msg.getData() != null && msg.getData().containsKey("download_taskid")
                ? new DownloadTask(new Bundle(msg.getData())) : null;
        if (task != null) {
            synchronized (sharedTasks) {
                // A later reply for the same id replaces the earlier copy, so reads see the latest
                // state; LinkedHashMap keeps the id's first insertion position on replace.
                sharedTasks.put(task.getInt("download_taskid"), task);
            }
            dirty = true;
        }
        switch (msg.what) {
        // 1011 answers the 1010 request with ids; each id is then asked for with its own 1008.
        case 1011: {
            int[] ids = msg.getData() == null ? null : msg.getData().getIntArray("download_taskid_array");
            if (ids != null) {
                for (int id : ids) {
                    send(1008, id, 0, null);
                }
            }
            break;
        }
        case 1012:
            if (task != null) {
                // Progress 8 goes out before status 1, so listeners learn the request number
                // before they see the added task.
                progress(8, msg.arg1, task);
                status(1, task);
                // The service keeps a new task waiting; one added to run now is started.
                if (task.getInt("download_autostart") == 1 && task.getInt("download_state") != DownloadTask.STATE_SUCCESS) {
                    resumeTask(task.getInt("download_taskid"));
                }
            }
            break;
        case 1016:
        case 1018:
            // A reply without task data reaches status with null and produces no event.
            status(2, task);
            break;
        case 1009:
        case 1031:
        case 1040:
        case 1051:
            // An update is a status change (3); type 5 of onProgress asks the user to restart a task.
            status(3, task);
            break;
        case 1017:
            status(4, task);
            break;
        case 1014:
            status(12, task);
            break;
        case 1020:
            if (task != null) {
                // STATE_SUCCESS reports 9; any other state in a 1020 reply reports 10.
                status(task.getInt("download_state") == DownloadTask.STATE_SUCCESS ? 9 : 10, task);
            }
            break;
        default:
            break;
        }
        // Recomputed after every reply, including ones that carry no task or an unhandled id.
        isDownloading = !getUnfinishedRunning().isEmpty();
        service.hasRunningTask = isDownloading;
    }

    public static DownloadService getDownloadService() {
        return service;
    }

    /**
     * Only tasks in STATE_RUNNING; waiting or paused tasks do not count as downloading.
     */
    private static List<DownloadTask> getUnfinishedRunning() {
        List<DownloadTask> out = new ArrayList<DownloadTask>();
        for (DownloadTask task : (List<DownloadTask>) listTasks(sharedTasks)) {
            if (task.getInt("download_state") == DownloadTask.STATE_RUNNING) {
                out.add(task);
            }
        }
        return out;
    }

    /** Listeners that hear every manager's events without being a manager. */
    private static final ArrayList<DownloadProgressListener> extraListeners = new ArrayList<DownloadProgressListener>();

    public static void addListener(DownloadProgressListener listener) {
        synchronized (extraListeners) {
            // contains uses equals, so the same listener added twice is called once per event.
            if (!extraListeners.contains(listener)) {
                extraListeners.add(listener);
            }
        }
    }

    public static void removeListener(DownloadProgressListener listener) {
        synchronized (extraListeners) {
            extraListeners.remove(listener);
        }
    }

    /**
     * Managers' listeners come first, in construction order, then the extra ones; the list is a
     * copy, so a listener may add or remove listeners during dispatch without changing the current
     * pass.
     */
    private static List<DownloadProgressListener> listeners() {
        List<DownloadProgressListener> out = new ArrayList<DownloadProgressListener>();
        for (DownloadManager manager : snapshot()) {
            if (manager.listener != null) {
                out.add(manager.listener);
            }
        }
        synchronized (extraListeners) {
            out.addAll(extraListeners);
        }
        return out;
    }

    private static List<DownloadManager> snapshot() {
        synchronized (managers) {
            return new ArrayList<DownloadManager>(managers);
        }
    }

    /**
     * Unlike progress, status sends nothing when the task is null.
     */
    private static void status(int what, DownloadTask task) {
        if (task == null) {
            return;
        }
        for (DownloadProgressListener listener : listeners()) {
            listener.onStatusChanged(what, task);
        }
    }

    private static void progress(int what, int value, DownloadTask task) {
        for (DownloadProgressListener listener : listeners()) {
            listener.onProgress(what, value, task);
        }
    }

    // --- reads

    public static DownloadTask getTask(int id) {
        synchronized (sharedTasks) {
            return sharedTasks.get(id);
        }
    }

    public static DownloadTask getTaskById(int id) {
        return getTask(id);
    }

    /**
     * A non-numeric id gives null instead of a NumberFormatException.
     */
    public DownloadTask getTask(String id) {
        try {
            return getTask(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List getAllTasks() {
        return listTasks(sharedTasks);
    }

    /**
     * The lock is always sharedTasks' own, whichever map is passed; every caller here passes
     * sharedTasks.
     */
    public static List listTasks(Map<Integer, DownloadTask> tasks) {
        synchronized (sharedTasks) {
            return new ArrayList<DownloadTask>(tasks.values());
        }
    }

    /** The tasks that wait, run or retry. */
    public static List listQueuedTasks(Map<Integer, DownloadTask> tasks) {
        List<DownloadTask> out = new ArrayList<DownloadTask>();
        for (DownloadTask task : (List<DownloadTask>) listTasks(tasks)) {
            if (isQueuedState(task.getInt("download_state"))) {
                out.add(task);
            }
        }
        return out;
    }

    public static ArrayList getTaskList(Map<Integer, DownloadTask> tasks) {
        // The cast holds because listTasks always builds an ArrayList.
        return (ArrayList) listTasks(tasks);
    }

    public ArrayList getTaskList() {
        return getTaskList(sharedTasks);
    }

    public static boolean isQueuedState(int state) {
        // A state counts as queued when it is among the service's common message ids or is
        // STATE_WAITING.
        return ServiceMessageIds.getCommonMessageIds().contains(state) || state == DownloadTask.STATE_WAITING;
    }

    /** Every state but success. */
    public static boolean isUnfinishedState(int state) {
        return state != DownloadTask.STATE_SUCCESS;
    }

    private static ArrayList<DownloadTask> inGroup(int group, boolean finished) {
        ArrayList<DownloadTask> out = new ArrayList<DownloadTask>();
        for (DownloadTask task : (List<DownloadTask>) listTasks(sharedTasks)) {
            // With finished true only STATE_SUCCESS matches; with false every other state does, so
            // a paused or failed task counts as unfinished.
            if (task.getInt("download_group") == group && isUnfinishedState(task.getInt("download_state")) != finished
                    && (showHidden || task.getInt("download_hidden") == 0)) {
                out.add(task);
            }
        }
        return out;
    }

    /** download_group of the app manager's tasks. */
    static final int APP_GROUP = 1;

    /**
     * The app manager's finished tasks, then each downloaded APK (group 0) that updates an installed
     * package of an older version, named by its archive's package.
     */
    public List getCompletedAppTasks() {
        ArrayList<DownloadTask> out = inGroup(APP_GROUP, true);
        PackageManager pm = context.getPackageManager();
        for (DownloadTask task : inGroup(0, true)) {
            // The path is a plain concatenation, so download_taskpath must end with a separator.
            String path = task.getString("download_taskpath") + task.getString("download_taskname");
            PackageInfo info = FileTypeResolver.getFileType(path) == 1 ? pm.getPackageArchiveInfo(path, 0) : null;
            if (info != null && isUpdate(pm, info)) {
                // An archive's PackageInfo has no source path of its own; setting both dirs lets
                // loadLabel read the label from the downloaded file.
                info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = path;
                // These attributes are written onto the shared task copy itself, so other readers
                // of the map see them too.
                task.setAttr("packagename", info.packageName);
                task.setAttr("app_name", String.valueOf(info.applicationInfo.loadLabel(pm)));
                task.setAttr("version", info.versionName);
                out.add(task);
            }
        }
        return out;
    }

    private static boolean isUpdate(PackageManager pm, PackageInfo archive) {
        try {
            // Only a strictly higher archive versionCode counts; an APK of a package that is not
            // installed gives false and is left out.
            return pm.getPackageInfo(archive.packageName, 0).versionCode < archive.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public List getDownloadingAppTasks() {
        return getUnfinishedTasks(APP_GROUP);
    }

    public static ArrayList getFinishedTasks(int group) {
        return inGroup(group, true);
    }

    public static ArrayList getUnfinishedTasks(int group) {
        return inGroup(group, false);
    }

    public static List getWaitingTasks() {
        return queryTasks(Collections.singletonList(DownloadTask.STATE_WAITING));
    }

    /** The tasks whose state is one of the given states. */
    public static List queryTasks(List states) {
        List<DownloadTask> out = new ArrayList<DownloadTask>();
        for (DownloadTask task : (List<DownloadTask>) listTasks(sharedTasks)) {
            // A null list of states returns every task.
            if (states == null || states.contains(task.getInt("download_state"))) {
                out.add(task);
            }
        }
        return out;
    }

    public DownloadTask findTaskByUrl(String url) {
        for (DownloadTask task : (List<DownloadTask>) listTasks(sharedTasks)) {
            // A null url matches nothing; otherwise the first match in insertion order wins.
            if (url != null && url.equals(task.getString("download_taskuri"))) {
                return task;
            }
        }
        return null;
    }

    // --- requests

    public static int addTask(DownloadTask task) {
        return addTask(task, true, true);
    }

    /** Hands a new task to the service; the reply (1012) carries the returned number in arg1. */
    public static int addTask(DownloadTask task, boolean start, boolean reportId) {
        int request = nextRequest++;
        task.setInt("download_autostart", start ? 1 : 0);
        // arg2 is 1 when reportId is true, else 0; the request number is returned before any reply
        // arrives.
        send(1001, request, reportId ? 1 : 0, task.bundle);
        return request;
    }

    public static void saveTask(DownloadTask task, boolean notify, boolean async) {
        synchronized (sharedTasks) {
            // Stored locally before 1053 is sent, so reads see the change at once; notify and
            // async are not read.
            sharedTasks.put(task.getInt("download_taskid"), task);
        }
        send(1053, task.getInt("download_taskid"), 0, task.bundle);
    }

    /** Takes back the tasks that releaseResources let go, then asks the service for news. */
    public static void restoreTasks(Collection pending) {
        if (pending != null) {
            synchronized (sharedTasks) {
                for (Object task : pending) {
                    if (task instanceof DownloadTask) {
                        sharedTasks.put(((DownloadTask) task).getInt("download_taskid"), (DownloadTask) task);
                    }
                }
            }
            // Clearing the collection means a second call adds nothing again.
            pending.clear();
        }
        refreshTasks();
    }

    public static void refreshTasks() {
        // The reply, 1011, makes onMessage ask for each task anew.
        send(1010, 0, 0, null);
    }

    public static void resumeTask(int id) {
        send(1003, id, 0, null);
    }

    public static void resumeTask(int id, boolean byUser) {
        resumeTask(id);
    }

    public static void pauseTask(int id) {
        // Always arg2 1, the same as stopTask with byUser true.
        send(1004, id, 1, null);
    }

    public static void stopTask(int id, boolean byUser) {
        send(1004, id, byUser ? 1 : 0, null);
    }

    public static void pauseTasks(List ids) {
        for (Object id : ids) {
            pauseTask(((Integer) id).intValue());
        }
    }

    /** Starts the tasks that waited for the user's leave to use the network. */
    public static void resumeDeferredTasks() {
        send(1037, 0, 0, null);
    }

    /** Renames the task's file; the service answers with 1014. */
    public static void renameTask(int id, String name) {
        Bundle data = new Bundle();
        data.putString("download_rename_new_name", name);
        send(1013, id, 0, data);
    }

    public static void restartTask(int id) {
        send(1015, id, 0, null);
    }

    /** Starts a failed or paused task again; false when there is no such task. */
    public static boolean retryTask(int id, boolean byUser) {
        DownloadTask task = getTask(id);
        if (task == null) {
            return false;
        }
        // A failed task is restarted with 1015; any other state, paused included, gets a resume
        // with 1003.
        if (task.getInt("download_state") == DownloadTask.STATE_FAILED) {
            restartTask(id);
        } else {
            resumeTask(id);
        }
        return true;
    }

    /** Pauses a task that waits or downloads; a paused, finished or failed task stays as it is. */
    public static void switchTaskState(int id) {
        DownloadTask task = getTask(id);
        if (task == null) {
            return;
        }
        // Any state not listed, such as waiting or running, is paused.
        switch (task.getInt("download_state")) {
        case DownloadTask.STATE_PAUSED:
        case DownloadTask.STATE_SUCCESS:
        case DownloadTask.STATE_FAILED:
            break;
        default:
            pauseTask(id);
            break;
        }
    }

    public static void deleteTask(int id, boolean deleteFile) {
        synchronized (sharedTasks) {
            // Removed locally first, so lists drop the task before the service answers.
            sharedTasks.remove(id);
        }
        send(1005, id, deleteFile ? 1 : 0, null);
    }

    public static void deleteTasks(List ids) {
        if (ids != null) {
            for (Object id : ids) {
                // Each id must be a Number; files are always deleted with the tasks.
                deleteTask(((Number) id).intValue(), true);
            }
        }
    }

    /** Deletes the partial files (.dltmp) that finished tasks left behind; an unfinished task keeps its own. */
    public static void deleteRelativeFiles() {
        for (DownloadTask task : (List<DownloadTask>) listTasks(sharedTasks)) {
            if (task.getInt("download_state") == DownloadTask.STATE_SUCCESS) {
                File part = new File(task.getString("download_taskpath") + task.getString("download_taskname") + ".dltmp");
                if (part.exists()) {
                    // The result of delete is not checked; a file that cannot be removed stays
                    // without error.
                    part.delete();
                }
            }
        }
    }

    /** Forgets the tasks of a download_type. */
    public static void releaseType(int type) {
        synchronized (sharedTasks) {
            // Iterates a copy of the values, because removing from the map while iterating its own
            // values would throw ConcurrentModificationException.
            for (DownloadTask task : new ArrayList<DownloadTask>(sharedTasks.values())) {
                if (task.getInt("download_type") == type) {
                    sharedTasks.remove(task.getInt("download_taskid"));
                }
            }
        }
    }

    /** Lets the copies of the tasks go; TaskListHolder keeps them for restoreTasks. */
    public static void releaseResources() {
        synchronized (sharedTasks) {
            // Copies go to TaskListHolder before the map is cleared; until restoreTasks runs,
            // every read here returns nothing.
            TaskListHolder.getInstance().pending.addAll(sharedTasks.values());
            sharedTasks.clear();
        }
    }

    public static void clearNotification(int id) {
        send(1035, id, 0, null);
    }

    /** Stores a video task's length (milliseconds) with the service. */
    public static void setVideoDuration(int id, int duration) {
        Bundle data = new Bundle();
        data.putInt("video_duration", duration);
        send(1039, id, 0, data);
    }

    public static void markOpened(int id) {
        setField(id, "download_opened", 1);
    }

    public static void setSafeLevel(int id, int level) {
        Bundle data = new Bundle();
        data.putInt("download_update_file_safe_level", level);
        send(1030, id, 0, data);
    }

    public static void setTaskMode(int id, int mode) {
        setField(id, "download_mode", mode);
    }

    public static void setTaskEnabled(int id, boolean enabled) {
        if (enabled) {
            resumeTask(id);
        } else {
            pauseTask(id);
        }
    }

    public static void updateTaskPriority(int priority, int id) {
        setField(id, "download_task_level", priority);
    }

    public static void updateProgress(int progress, int id) {
        // Changes only the local copy; nothing is sent to the service.
        DownloadTask task = getTask(id);
        if (task != null) {
            task.setInt("download_progress", progress);
        }
    }

    private static void setField(int id, String key, int value) {
        // An unknown id sends nothing; otherwise the local copy changes and saveTask sends the
        // whole bundle with 1053.
        DownloadTask task = getTask(id);
        if (task != null) {
            task.setInt(key, value);
            saveTask(task, false, true);
        }
    }
}
