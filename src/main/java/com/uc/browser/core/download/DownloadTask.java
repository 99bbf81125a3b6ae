package com.uc.browser.core.download;

import android.os.Bundle;

/**
 * One download as the service keeps it: every field is a "download_*" key of a Bundle, so the task
 * crosses between the service and the browser unchanged in a Message's data.
 */
public class DownloadTask {
    public static final int STATE_WAITING = 1002;
    public static final int STATE_RUNNING = 1003;
    public static final int STATE_PAUSED = 1004;
    public static final int STATE_SUCCESS = 1005;
    public static final int STATE_FAILED = 1006;
    public static final int STATE_RETRYING = 1007;
    /** download_type of a browser upgrade package. */
    public static final int TYPE_UPGRADE = 7;

    public final Bundle bundle;
    /** The same Bundle as bundle. */
    public final Bundle data;
    /** Ask before downloading over a mobile network (download_confirm_network = 1). */
    public boolean confirmNetwork;

    public DownloadTask(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
        this.data = this.bundle;
        this.confirmNetwork = getInt("download_confirm_network") == 1;
    }

    public DownloadTask() {
        this(new Bundle());
    }

    public static DownloadTask fromBundle(Bundle bundle) {
        return bundle == null ? null : new DownloadTask(bundle);
    }

    /** A new, not yet started task; null without a url. The path always ends with '/'. */
    public static DownloadTask create(String url, String path, String name, int type, int group) {
        if (url == null || url.length() == 0) {
            return null;
        }
        DownloadTask task = new DownloadTask(new Bundle());
        task.setString("download_taskuri", url);
        task.setString("download_taskpath", path == null ? "" : path.endsWith("/") ? path : path + "/");
        task.setString("download_taskname", name);
        task.setInt("download_type", type);
        task.setInt("download_group", group);
        task.setInt("download_state", STATE_WAITING);
        task.setString("download_task_start_time_double", String.valueOf((double) System.currentTimeMillis()));
        return task;
    }

    /** The string id of the tip shown for a finished file of this safe-scan level. */
    public static int getSafeLevelTipId(int level) {
        return 687;
    }

    public String getString(String key) {
        Object value = bundle.get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void setString(String key, String value) {
        bundle.putString(key, value);
    }

    public void setInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public void setLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public void putExtra(String key, String value) {
        setString(key, value);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    /** All keys of the task as one JSON object. */
    public String toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, bundle.get(key));
            }
        } catch (org.json.JSONException e) {
        }
        return json.toString();
    }

    public String getValue(String key) {
        return getString(key);
    }

    public int getIntAttr(String key) {
        return getInt(key);
    }

    public String getStringAttr(String key) {
        return getString(key);
    }

    public void setAttr(String key, String value) {
        setString(key, value);
    }

    public String getExtra(String key) {
        return getString(key);
    }

    public void setExtra(String key, String value) {
        setString(key, value);
    }

    public void setFlags(int flags) {
        setInt("download_flags", flags);
    }

    public void setCookies(String cookies) {
        setString("download_cookies", cookies);
    }

    public void setHeaders(String headers) {
        setString("download_headers", headers);
    }

    public long getTotalSize() {
        return getLong("download_totalsize");
    }

    public long getFileSize() {
        return getTotalSize();
    }

    public long getCurrentSize() {
        return getLong("download_currentsize");
    }

    public long getDownloadedSize() {
        return getCurrentSize();
    }

    /** What a player may read already: the downloaded part, or what the player buffered beyond it. */
    public long getBufferedSize() {
        return Math.max(getCurrentSize(), getLong("download_buffered_size"));
    }

    public boolean supportsRange() {
        return getInt("download_range_supported") == 1;
    }

    public boolean isRangeSupported() {
        return supportsRange();
    }

    public boolean isUpgradeTask() {
        return getInt("download_type") == TYPE_UPGRADE;
    }

    public String getTitle() {
        String title = getString("download_title");
        return title == null || title.length() == 0 ? getString("download_taskname") : title;
    }

    public String getSavedFileName() {
        return getString("download_taskname");
    }

    /** Puts the retry count in the place of %d in a status text. */
    public String formatText(String text) {
        return text == null ? null : text.replace("%d", String.valueOf(getInt("download_retry_times")));
    }

    public BoostInfo getBoostInfo() {
        return bundle.containsKey("download_boosting") ? new BoostInfo(getInt("download_boosting") == 1) : null;
    }

    /** Whether the task is fetched over several connections at once. */
    public static final class BoostInfo {
        private final boolean boosting;

        BoostInfo(boolean boosting) {
            this.boosting = boosting;
        }

        public boolean isBoosting() {
            return boosting;
        }
    }
}
