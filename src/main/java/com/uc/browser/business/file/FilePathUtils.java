package com.uc.browser.business.file;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Path, size and time helpers of the file manager and its file cache. */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    /**
     * Splits at the last '/': {directory, name}, e.g. "/a/b.txt" gives {"/a", "b.txt"}. A path
     * with no '/' gives the single part {path}; null or empty gives null.
     */
    public static String[] splitPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        int pos = path.lastIndexOf('/');
        if (pos < 0) {
            return new String[]{path};
        }
        return new String[]{path.substring(0, pos), path.substring(pos + 1)};
    }

    /** The name after the last '/', or the whole path when it has none. */
    public static String getFileName(String path) {
        String[] parts = splitPath(path);
        if (parts == null) {
            return null;
        }
        return parts.length > 1 ? parts[1] : parts[0];
    }

    /** The directory before the last '/', or null when there is none. */
    public static String getDirectory(String path) {
        String[] parts = splitPath(path);
        return parts != null && parts.length > 1 ? parts[0] : null;
    }

    /** The name a folder is shown under: its last path segment. */
    public static String getDisplayName(String path) {
        String normalized = normalizePath(path);
        String name = getFileName(normalized);
        return name == null || name.length() == 0 ? normalized : name;
    }

    /** Collapses repeated '/' and drops a trailing one, so one folder has one spelling. */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        String normalized = path.replaceAll("/{2,}", "/");
        if (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    /** The real path that a file is written to. */
    public static String resolvePath(String path) {
        return path == null ? null : normalizePath(path);
    }

    /** Items sort by their name, not by their folder. */
    public static String sortKeyOf(String path) {
        String name = getFileName(path);
        return name == null ? "" : name;
    }

    /** "0 B", "1.5 KB", "2.3 MB", "1.1 GB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Lowercase folders of the chat apps, below which voice messages (amr) are not listed as
     * audio files.
     */
    public static List getExcludedPrefixes() {
        String root = Environment.getExternalStorageDirectory().getPath().toLowerCase(Locale.getDefault());
        List<String> prefixes = new ArrayList<String>();
        prefixes.add(root + "/tencent/");
        prefixes.add(root + "/whatsapp/");
        return prefixes;
    }

    public static List getExcludedPaths() {
        return getExcludedPrefixes();
    }
}
