/*
 * Single shared front end over a DownloadManager store. It queries tasks by type, pauses or
 * deletes them in bulk, creates, adds and saves tasks, and relays store events to registered
 * DownloadEventListener objects. The store is built with this manager as its listener, so status
 * and progress callbacks arrive here and are passed to every listener in registration order. Bulk
 * pausing and deleting pass task ids to static DownloadManager calls.
 */
package com.uc.browser.core.download.service;

import com.uc.base.system.SystemPaths;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadServiceManager implements DownloadProgressListener {
    private static final String TAG = DownloadServiceManager.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call.
     */
    private static DownloadServiceManager instance = null;
    private DownloadManager downloadStore = null;
    /**
     * Guarded by synchronizing on the list itself; addListener keeps it free of duplicates.
     */
    public ArrayList listeners = new ArrayList();

    private DownloadServiceManager() {
        downloadStore = new DownloadManager(AppContextHolder.getContext(), this);
        downloadStore.setConcurrency(2);
    }

    public static DownloadServiceManager getInstance() {
        if (instance == null) {
            instance = new DownloadServiceManager();
        }
        return instance;
    }

    public final void addListener(DownloadEventListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final DownloadTask findTask(String taskId) {
        return downloadStore.getTask(taskId);
    }

    /**
     * Returns null when the store has no tasks at all, but an empty list when tasks exist and none
     * match the type, so callers must check for null.
     */
    public final List getTasksByType(int type) {
        List tasks = DownloadManager.listTasks(downloadStore.tasks);
        List selected = null;
        if (tasks.size() > 0) {
            List result = new ArrayList();
            for (DownloadTask task : (List<DownloadTask>) tasks) {
                if (task.getInt("download_type") == type) {
                    result.add(task);
                }
            }
            selected = result;
        }
        return selected;
    }

    /**
     * Same filtering as getTasksByType, over queued tasks only, with the same null rule.
     */
    public final List getQueuedTasksByType(int type) {
        List tasks = DownloadManager.listQueuedTasks(downloadStore.tasks);
        List selected = null;
        if (tasks.size() > 0) {
            List result = new ArrayList();
            for (DownloadTask task : (List<DownloadTask>) tasks) {
                if (task.getInt("download_type") == type) {
                    result.add(task);
                }
            }
            selected = result;
        }
        return selected;
    }

    /**
     * Collects the ids of queued tasks of the type whose state is in the listed set and pauses
     * them in one call. Nothing is called when none match.
     */
    public final void pauseTasksByType(int type) {
        List pausedIds = new ArrayList();
        List tasks = getQueuedTasksByType(type);
        if (tasks != null) {
            for (DownloadTask task : (List<DownloadTask>) tasks) {
                if (task != null) {
                    switch (task.getInt("download_state")) {
                        case 1000:
                        case 1001:
                        case 1002:
                        case 1003:
                        case 1007:
                            pausedIds.add(task.getInt("download_taskid"));
                            break;
                        default:
                            break;
                    }
                }
            }
            if (pausedIds.size() > 0) {
                DownloadManager.pauseTasks(pausedIds);
            }
        }
    }

    /**
     * Releases the type first, then deletes every task of that type, passing clearCookies through.
     */
    public static void clearTasksOfType(int type, boolean clearCookies) {
        DownloadManager.releaseType(type);
        List tasks = getInstance().getTasksByType(type);
        if (tasks != null) {
            for (DownloadTask task : (List<DownloadTask>) tasks) {
                if (task != null) {
                    DownloadManager.deleteTask(task.getInt("download_taskid"), clearCookies);
                }
            }
        }
    }

    /**
     * Pauses the type first. Then, for each listed state in turn, it deletes the tasks of the type
     * in that state, passing true to deleteTask.
     */
    public final void restartTasksByType(int type) {
        pauseTasksByType(type);
        for (Integer intValue : Arrays.asList(new Integer[]{1003, 1006, 1004, 1007, 1005, 1002})) {
            int state = intValue.intValue();
            // States that isQueuedState accepts scan only queued tasks; other states scan all
            // tasks of the type.
            List tasks = DownloadManager.isQueuedState(state) ? getQueuedTasksByType(type) : getTasksByType(type);
            if (tasks != null) {
                for (DownloadTask task : (List<DownloadTask>) tasks) {
                    if (task != null && task.getInt("download_state") == state) {
                        DownloadManager.deleteTask(task.getInt("download_taskid"), true);
                    }
                }
            }
        }
    }

    /**
     * A null or empty URL gives null. With no file name, one is taken from the URL, and the task
     * goes in the system download directory.
     */
    public static DownloadTask createTask(String url, String fileName) {
        return (url == null || "".equals(url)) ? null : DownloadTask.create(url, SystemPaths.getDownloadDir(), fileName == null ? URLUtil.getFileNameFromUrl(url) : fileName, 4, 2);
    }

    /** Hands a new task to the download service; start runs it at once. */
    public static void addTask(DownloadTask task, boolean start) {
        if (task != null) {
            DownloadManager.addTask(task, start, true);
        }
    }

    public static void updateTask(DownloadTask task, boolean async) {
        if (task != null) {
            DownloadManager.saveTask(task, true, async);
        }
    }

    @Override
    public final void onStatusChanged(int what, DownloadTask task) {
        synchronized (listeners) {
            // Iterates a copy because the lock is reentrant. A listener calling addListener from
            // onEvent would otherwise change the list mid-loop and throw
            // ConcurrentModificationException.
            ArrayList snapshot = (ArrayList) listeners.clone();
            for (Object itemObject : snapshot) {
                ((DownloadEventListener) itemObject).onEvent(what, task);
            }
        }
    }

    @Override
    public final void onProgress(int what, int progress, DownloadTask task) {
        synchronized (listeners) {
            ArrayList snapshot = (ArrayList) listeners.clone();
            for (Object itemObject : snapshot) {
                ((DownloadEventListener) itemObject).onEvent(what, task);
            }
        }
        // Listeners are told first; only event code 5 also forwards the progress value to the
        // store for the task's id.
        switch (what) {
            case 5:
                DownloadManager.updateProgress(progress, task.getInt("download_taskid"));
                return;
            default:
                return;
        }
    }
}
