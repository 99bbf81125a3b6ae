/*
 * Holds one shared instance each of the download manager, favourite store, history store (a
 * MyVideoManager), icon store and cloud-play manager. Each is created on the first call to its
 * getter. Every getter is static synchronized on the class, so concurrent first calls build only
 * one instance. Nothing here ever clears a field.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.data.VideoIconStore;

/**
 * The my-video managers and stores, each made once on first use.
 */
final class MyVideoServices {
    private static VideoDownloadManager downloadManager;
    private static FavouriteVideoStore favouriteStore;
    private static MyVideoManager historyStore;
    private static VideoIconStore iconStore;
    private static CloudPlayManager cloudPlayManager;

    private MyVideoServices() {
    }

    /**
     * The VideoDownloadManager constructor attaches itself to DownloadScheduler, so this first
     * call is also what gives the scheduler a manager to dispatch for.
     */
    static synchronized VideoDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new VideoDownloadManager();
        }
        return downloadManager;
    }

    static synchronized FavouriteVideoStore getFavouriteStore() {
        if (favouriteStore == null) {
            favouriteStore = new FavouriteVideoStore();
        }
        return favouriteStore;
    }

    static synchronized MyVideoManager getHistoryStore() {
        if (historyStore == null) {
            historyStore = new MyVideoManager();
        }
        return historyStore;
    }

    static synchronized VideoIconStore getIconStore() {
        if (iconStore == null) {
            iconStore = new VideoIconStore();
        }
        return iconStore;
    }

    static synchronized CloudPlayManager getCloudPlayManager() {
        if (cloudPlayManager == null) {
            cloudPlayManager = new CloudPlayManager();
        }
        return cloudPlayManager;
    }
}
