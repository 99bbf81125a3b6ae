package com.uc.browser.core.download;

import com.uc.framework.theme.ThemeResources;

import java.io.File;

/** Paths, error codes and the parts of a download that comes in several pieces (a group). */
public final class DownloadPathUtil {
    /** Less free space than this counts as full. */
    static final long MIN_FREE_SPACE = 1024L * 1024L;

    private DownloadPathUtil() {
    }

    /** A path that a download can be written to: it exists as a writable folder, or can be made. */
    public static boolean isValidPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() ? dir.canWrite() : dir.mkdirs();
    }

    public static boolean hasEnoughSpace(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && dir.getUsableSpace() >= MIN_FREE_SPACE;
    }

    /** The number in a download_errortype such as "de701"; -1 when there is none. */
    public static int getErrorCode(String errorType) {
        if (errorType == null) {
            return -1;
        }
        String digits = errorType.startsWith("de") ? errorType.substring(2) : errorType;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long getGroupId(DownloadTask task) {
        try {
            return Long.parseLong(task.getString("download_group_id"));
        } catch (Exception e) {
            return -1L;
        }
    }

    /** The number of pieces of the task's group; 0 when it is in none. */
    public static int getGroupSize(DownloadTask task) {
        return task.getInt("download_group_size");
    }

    /** The task's place in its group, from 0. */
    public static int getGroupIndex(DownloadTask task) {
        return task.getInt("download_group_index");
    }

    /** The group's progress in per mille: the finished pieces and the part of the current one. */
    public static int computeProgress(int size, int index, long current, long total) {
        if (size <= 0) {
            return total > 0 ? (int) (current * 1000L / total) : 0;
        }
        long part = total > 0 ? current * 1000L / total : 0L;
        return (int) Math.min(1000L, (index * 1000L + part) / size);
    }

    /** The text that tells what went wrong for a download_errortype. */
    public static String getErrorMessage(String errorType) {
        switch (getErrorCode(errorType)) {
            case 701:
                return ThemeResources.getString(2387);
            case 819:
                return ThemeResources.getString(1911);
            default:
                return ThemeResources.getString(422);
        }
    }

    /** What went wrong with the task, for a report: its error type, that text and its address. */
    public static String getErrorDetail(DownloadTask task) {
        if (task == null) {
            return "";
        }
        String errorType = task.getString("download_errortype");
        return errorType + ": " + getErrorMessage(errorType) + " (" + task.getString("download_taskuri") + ")";
    }
}
