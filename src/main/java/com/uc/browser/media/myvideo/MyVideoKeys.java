package com.uc.browser.media.myvideo;

import com.uc.browser.media.myvideo.data.DownloadTaskInfo;

/**
 * The keys of the my-video list items: "group:<id>" for a download group, "local:<path>" for a
 * file found on the device.
 */
public final class MyVideoKeys {
    public static final String GROUP_PREFIX = "group:";
    public static final String LOCAL_PREFIX = "local:";

    private MyVideoKeys() {
    }

    public static String groupKey(long groupId) {
        return GROUP_PREFIX + groupId;
    }

    public static String localKey(String path) {
        return LOCAL_PREFIX + path;
    }

    /** The group id of a group key, or -1. */
    public static long parseGroupId(String key) {
        if (key == null || !key.startsWith(GROUP_PREFIX)) {
            return -1;
        }
        try {
            return Long.parseLong(key.substring(GROUP_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The path of a local key, or null. */
    public static String parseLocalPath(String key) {
        return key != null && key.startsWith(LOCAL_PREFIX) ? key.substring(LOCAL_PREFIX.length()) : null;
    }

    /** The key the download engine knows an episode's task by: its url. */
    public static String getTaskKey(DownloadTaskInfo episode) {
        return episode.url != null ? episode.url : String.valueOf(episode.groupId);
    }
}
