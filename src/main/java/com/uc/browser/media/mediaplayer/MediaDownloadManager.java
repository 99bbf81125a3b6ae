/*
 * Keeps one shared manager that holds the engine package being offered (its version and package
 * type). It checks whether that engine is already installed and whether a download may start, and
 * it shows an ongoing download notice. Its installer reports back through the install callbacks,
 * and onUpdateFailed is the static entry for a failed download. Each of those outcomes cancels the
 * notice and records an install statistic: 1 with the item's error code after a failed download,
 * and 3 with 0 or 1 after an install. playerType must be set before isInstalled or the statistics
 * calls, because they read it.
 */
package com.uc.browser.media.mediaplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.MelvaLor.Public.Interface.PlayerType;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.upgrade.model.UpgradeItem;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.framework.theme.ThemeResources;
import com.uc.stats.core.StatsManager;

import java.io.File;

/**
 * Downloads and installs the player engine packages (Vitamio 10-19, Apollo 20 and up by package
 * type): the upgrade results come in from the media handler, and the installer unpacks them.
 */
public final class MediaDownloadManager implements InstallCallback {
    /** The installed engine's version. */
    public static final class VersionInfo {
        public String getVersion() {
            // Asks MyVideoUtils on every call; nothing is cached.
            return MyVideoUtils.getCurrentPlayerVersion();
        }
    }

    /** Reports the engine package downloads. */
    public static final class StatsReporter {
        private String version;
        private String installedVersion;
        private int playerType;
        private String downloadUrl;

        /**
         * Stores the values for the next reportDownload, which sends nulls and 0 if this was never
         * called.
         */
        public void setPlayerInfo(String version, String installedVersion, int playerType, String downloadUrl) {
            this.version = version;
            this.installedVersion = installedVersion;
            this.playerType = playerType;
            this.downloadUrl = downloadUrl;
        }

        public void reportDownload(String filePath, int packageType, String from, String videoUrl, String uid) {
            // dl_ok is "1" only when the path is non-null and the file exists on disk, so a null
            // path reports "0".
            StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_so_dl").put("so_ver", version)
                    .put("so_iver", installedVersion).put("p_tp", String.valueOf(playerType))
                    .put("so_url", downloadUrl).put("pk_tp", String.valueOf(packageType)).put("dl_from", from)
                    .put("v_url", videoUrl).put("uid", uid).put("dl_ok", filePath != null && new File(filePath).exists() ? "1" : "0"));
        }
    }

    /**
     * create and cancel share this id, so a cancel removes the notice that was posted.
     */
    private static final int NOTIFICATION_ID = 0x5644;
    private static MediaDownloadManager instance;

    public final VitamioInstaller installer = new VitamioInstaller(this);
    public final VersionInfo versionInfo = new VersionInfo();
    public final StatsReporter statsReporter = new StatsReporter();
    /** Version of the package last offered. */
    public String version;
    /** Package type of the engine to download. */
    public int playerType;

    private MediaDownloadManager() {
    }

    /**
     * Synchronized so that first calls made at the same time still create a single instance.
     */
    public static synchronized MediaDownloadManager getInstance() {
        if (instance == null) {
            instance = new MediaDownloadManager();
        }
        return instance;
    }

    private PlayerType engine() {
        // Turns the package type into an upgrade type, and then into the engine it names.
        return MyVideoUtils.getPlayerType(MyVideoUtils.getUpgradeType(playerType));
    }

    /** Engine packages are only fetched over Wi-Fi. */
    public boolean isDownloadAllowed() {
        return NetworkUtil.isWifi();
    }

    /** True when the engine of this package type is already in place. */
    public boolean isInstalled() {
        String path = MyVideoUtils.getPlayerPath(engine());
        // An empty path or a path with no file counts as not installed.
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    /** Tells the user the engine is being downloaded. */
    public void createNotification() {
        Context context = AppContextHolder.context;
        // Without an application context no notice is posted.
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The notice is ongoing, so it stays up until one of the outcome calls cancels it.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(ThemeResources.getString("video_player_downloading"))
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    private static void cancelNotification() {
        Context context = AppContextHolder.context;
        // A missing context or service is tolerated, and the cancel is then skipped.
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /** A package download failed: the notice goes and the failure is counted. */
    public static void onUpdateFailed(UpgradeItem item) {
        cancelNotification();
        // A null item reports the error code -1.
        MediaStatsHelper.statPlayerInstall(1, item == null ? -1 : item.errorCode, getInstance().playerType);
    }

    @Override
    public void onInstallSuccess() {
        cancelNotification();
        // 0 marks a successful install; the failure path below reports 1.
        MediaStatsHelper.statPlayerInstall(3, 0, playerType);
    }

    @Override
    public void onInstallFailure() {
        cancelNotification();
        MediaStatsHelper.statPlayerInstall(3, 1, playerType);
    }
}
