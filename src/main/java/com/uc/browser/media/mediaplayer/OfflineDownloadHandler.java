package com.uc.browser.media.mediaplayer;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.media.message.MessageIds;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline downloads pages hand to the player (a third party's video files): added ones start
 * through the media registry, and a deleted one goes with its file.
 */
public final class OfflineDownloadHandler {
    private static final OfflineDownloadHandler INSTANCE = new OfflineDownloadHandler();

    /** The media registry the downloads start through; set by the media handler. */
    public ServiceRegistry serviceRegistry;
    private final List tasks = new ArrayList();

    private OfflineDownloadHandler() {
    }

    public static OfflineDownloadHandler getInstance() {
        return INSTANCE;
    }

    /** The theme is loaded before a dialog of this handler is built. */
    public static void prepare() {
        ThemeManager.getInstance().ensureLoaded();
    }

    public static Context getContext() {
        return AppContextHolder.context;
    }

    public void addTask(DownloadRequest task) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
        }
        if (serviceRegistry != null) {
            serviceRegistry.sendMessage(MessageIds.START_DOWNLOAD, task);
        }
    }

    /** Drops the task and deletes what it downloaded. */
    public void deleteTask(DownloadRequest task) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            tasks.remove(task);
        }
        String path = task.filePath != null ? task.filePath : task.path;
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
