/*
 * Hands out one HistoryStore, FavoriteStore and CrashRecorder each, built on first request under
 * the class lock, and passes the download store and default quality through from
 * DownloadTaskStore. The mobile-network permission is a static flag in memory, so it resets when
 * the process starts again. shouldWarnMobileNetwork is the exact opposite of
 * isMobileNetworkAllowed for the same network state.
 */
package com.uc.browser.media.myvideo.data;

import android.content.Context;

import com.uc.base.system.NetworkUtil;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.NetworkDialog;

/**
 * The my-video stores the player uses, each made once, and whether it may play over a mobile
 * network this session.
 */
public final class MyVideoData {
    private static HistoryStore historyStore;
    private static FavoriteStore favoriteStore;
    private static CrashRecorder crashRecorder;
    private static boolean mobileNetworkAllowed;

    private MyVideoData() {
    }

    /**
     * synchronized so concurrent first calls build only one HistoryStore, whose constructor loads
     * the episode history.
     */
    public static synchronized HistoryStore getHistoryStore() {
        if (historyStore == null) {
            historyStore = new HistoryStore();
        }
        return historyStore;
    }

    public static synchronized FavoriteStore getFavoriteStore() {
        if (favoriteStore == null) {
            favoriteStore = new FavoriteStore();
        }
        return favoriteStore;
    }

    public static synchronized CrashRecorder getCrashRecorder() {
        if (crashRecorder == null) {
            crashRecorder = new CrashRecorder();
        }
        return crashRecorder;
    }

    public static DownloadTaskStore getDownloadStore() {
        return DownloadTaskStore.getInstance();
    }

    public static DownloadQuality getDefaultQuality() {
        return DownloadTaskStore.getDownloadQuality();
    }

    /** The user let videos play over the mobile network for this session. */
    public static void setMobileNetworkAllowed(boolean allowed) {
        mobileNetworkAllowed = allowed;
    }

    public static boolean isMobileNetworkAllowed() {
        // Example: on a mobile network with the flag unset, this is false and
        // shouldWarnMobileNetwork is true; on any other network it is true whatever the flag.
        return mobileNetworkAllowed || !NetworkUtil.isMobileNetwork();
    }

    /** On a mobile network that the user has not allowed yet. */
    public static boolean shouldWarnMobileNetwork() {
        return NetworkUtil.isMobileNetwork() && !mobileNetworkAllowed;
    }

    public static NetworkDialog createMobileNetworkDialog(Context context) {
        // Builds the warning dialog with the tip text and two buttons, a continue label and a
        // second label from resource 261; the dialog is returned without being shown.
        NetworkDialog dialog = new NetworkDialog(context);
        dialog.setMessageString(ThemeResources.getString("video_mobile_network_tip"));
        dialog.setButtons(ThemeResources.getString("video_mobile_network_continue"), ThemeResources.getString(261));
        return dialog;
    }
}
