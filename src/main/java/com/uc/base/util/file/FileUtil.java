/*
 * Static helpers for file names, file contents and the device's storages, grouped in three
 * sections. The name helpers check, clean and split paths and URLs. The file helpers read, write,
 * copy, delete and checksum files, and most of them turn IO failures into null or false; copyFile
 * and readFile let the IOException through. The storage helpers list the storage roots through the
 * app context from AppContextHolder, then pick the root holding a path and fall back to a writable
 * folder on it. The only shared state is an in-memory list of recent download names, guarded by
 * locking on the list itself.
 */
package com.uc.base.util.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import com.uc.base.system.app.AppContextHolder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import static com.uc.base.util.temp.IoUtils.closeQuietly;

/**
 * Files, folders and the storage they are on.
 */
public final class FileUtil {
    /** Results of createFolder. */
    public static final byte CREATE_OK = 0;
    public static final byte CREATE_FAILED = 1;
    public static final byte CREATE_EXISTS = 2;

    /**
     * These are the characters no name may hold. isValidFileName and sanitizeFileName also treat
     * every control character below a space the same way.
     */
    private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";
    private static final int MAX_RECORDED_NAMES = 20;
    /**
     * Held only in memory, newest first and capped at MAX_RECORDED_NAMES. Every access locks the
     * list itself, so callers on other threads see a consistent list.
     */
    private static final ArrayList<String> recordedNames = new ArrayList<String>();

    /** Size and free space of one storage. */
    public static final class StorageInfo {
        public final String path;
        public final long totalBytes;
        public final long availableBytes;

        public StorageInfo(String path, long totalBytes, long availableBytes) {
            this.path = path;
            this.totalBytes = totalBytes;
            this.availableBytes = availableBytes;
        }
    }

    private FileUtil() {
    }

    // --- names

    /** A name a file can have: not empty, not "." or "..", none of \ / : * ? " < > |. */
    public static boolean isValidFileName(String name) {
        if (name == null) {
            return false;
        }
        // The checks run on the trimmed name, so " a.txt " passes as "a.txt". A name made only of
        // spaces is empty after trimming and fails. A name longer than 255 characters is rejected.
        String s = name.trim();
        if (s.length() == 0 || s.equals(".") || s.equals("..") || s.length() > 255) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The test c < ' ' rejects control characters such as tab and newline.
            if (c < ' ' || INVALID_NAME_CHARS.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidName(String name) {
        return isValidFileName(name);
    }

    /** The name with each character that a file name cannot hold replaced by '_'. */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Example: "a:b?.txt" becomes "a_b_.txt". Unlike isValidFileName, this neither trims
            // nor checks the length, so "" and ".." come back unchanged.
            sb.append(c < ' ' || INVALID_NAME_CHARS.indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }

    /** The last part of the path. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // Only '/' counts as a separator: "/sdcard/a.jpg" gives "a.jpg", "a.jpg" gives itself, and
        // "dir/" gives "".
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The file name of a URL or path, without query or fragment. */
    public static String extractFileName(String url) {
        if (url == null) {
            return null;
        }
        String s = url;
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        return getFileName(s);
    }

    /** The extension in lower case, without the dot; "" when there is none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        // Taking the last path part first keeps a dot in a folder name from counting, so "/a.b/c"
        // has no extension. "x.tar.gz" gives "gz", and ".nomedia" gives "nomedia".
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    /** "file:///sdcard/a.jpg" gives "/sdcard/a.jpg". */
    public static String toLocalPath(String uri) {
        if (uri == null) {
            return null;
        }
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    /** Remembers the names the user downloaded last, newest first. */
    public static void recordFileName(String name) {
        synchronized (recordedNames) {
            // Removing the name before adding it moves a repeated name to the front instead of
            // listing it twice. The loop then drops the oldest entries past the cap.
            recordedNames.remove(name);
            recordedNames.add(0, name);
            while (recordedNames.size() > MAX_RECORDED_NAMES) {
                recordedNames.remove(recordedNames.size() - 1);
            }
        }
    }

    public static List<String> getRecordedFileNames() {
        synchronized (recordedNames) {
            // Returns a copy, so callers can iterate over it without holding the lock.
            return new ArrayList<String>(recordedNames);
        }
    }

    /** "1.5M" style sizes: B, K, M or G with up to two decimals. */
    public static String formatSize(long bytes) {
        return formatSize((float) bytes);
    }

    public static String formatSize(float bytes) {
        // Each step divides by 1024: 1536 gives "1.5K", 5242880 gives "5M" and 1000 gives "1000B".
        // The pattern drops trailing zeros and uses the default locale's decimal separator.
        DecimalFormat format = new DecimalFormat("#.##");
        if (bytes < 1024f) {
            return format.format(bytes) + "B";
        }
        if (bytes < 1024f * 1024f) {
            return format.format(bytes / 1024f) + "K";
        }
        if (bytes < 1024f * 1024f * 1024f) {
            return format.format(bytes / (1024f * 1024f)) + "M";
        }
        return format.format(bytes / (1024f * 1024f * 1024f)) + "G";
    }

    // --- files

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // Returns true when the folder already exists or when mkdirs made every missing level. It
        // returns false when the path is taken by a plain file.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** CREATE_OK, CREATE_EXISTS when the path is taken, or CREATE_FAILED. */
    public static byte createFolder(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return CREATE_EXISTS;
        }
        return dir.mkdirs() ? CREATE_OK : CREATE_FAILED;
    }

    /** Deletes the file or the folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a folder that is not empty.
        // Their results are not checked, so one child that cannot be deleted makes the final
        // delete of the folder return false. For a plain file, listFiles gives null and the file
        // is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteRecursively(file);
    }

    public static boolean delete(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean deleteFile(String path) {
        // Unlike delete(String), this does not recurse, so it fails on a folder that has contents.
        return path != null && new File(path).delete();
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // The copy ends when read returns -1 at the end of the stream; a read of 0 bytes also ends
        // it.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** Copies the file, making the target's folder. */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // The target's folder is made first. If mkdirs fails, the FileOutputStream throws an
            // IOException that reaches the caller.
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            copyStream(in, out);
        } finally {
            // Both streams close even when the copy throws, and the exception still propagates.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Copies a file of the app's assets to a path; true on success. */
    public static boolean copy(String assetPath, String targetPath) {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return false;
        }
        AssetManager assets = c.getAssets();
        InputStream in = null;
        OutputStream out = null;
        // assets.open throws for an asset that is not in the APK, which returns false before the
        // target file is created.
        try {
            in = assets.open(assetPath);
            File target = new File(targetPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(target);
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is read into memory. A missing or unreadable file gives null.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** The text of the file (UTF-8); at most maxBytes of it when maxBytes is above 0. */
    public static String readFile(File file, long maxBytes) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                // Example: with maxBytes 10000 and two full 8192-byte reads, the first read is
                // kept whole. The second would reach 16384, so only 10000 - 8192 = 1808 of its
                // bytes are written before the loop stops.
                if (maxBytes > 0 && total + n > maxBytes) {
                    out.write(buffer, 0, (int) (maxBytes - total));
                    break;
                }
                out.write(buffer, 0, n);
                total += n;
            }
            // The bytes are gathered first and decoded once, so a multi-byte character that falls
            // across two buffer reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    public static String[] readLines(File file) {
        BufferedReader reader = null;
        try {
            // FileReader uses the platform default charset, which is UTF-8 on Android. The
            // returned lines lose their line endings, and any IOException gives null.
            reader = new BufferedReader(new FileReader(file));
            ArrayList<String> lines = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines.toArray(new String[lines.size()]);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    /** Writes one line for each string; appends when append is true. */
    public static boolean writeLines(File file, String[] lines, boolean append) {
        FileWriter writer = null;
        try {
            // With append false, an existing file is truncated. A null line writes an empty line.
            // A null array writes nothing but still returns true.
            writer = new FileWriter(file, append);
            if (lines != null) {
                for (String line : lines) {
                    writer.write(line == null ? "" : line);
                    writer.write('\n');
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    /** The MD5 of the file as lower-case hex, or null when it cannot be read. */
    public static String md5(File file) {
        InputStream in = null;
        try {
            // Reads the file in 8 KB pieces, so large files are never held whole in memory. The
            // hex output has the same lower-case, two-digit form as HashUtil.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean matchesMd5(File file, String md5) {
        String actual = md5(file);
        // The expected value is trimmed and compared ignoring case, so an upper-case value with
        // spaces around it still matches. A null on either side counts as a mismatch.
        return actual != null && md5 != null && actual.equalsIgnoreCase(md5.trim());
    }

    public static boolean verifyMd5(File file, String md5) {
        return matchesMd5(file, md5);
    }

    /** True when the file or a folder above it holds a ".nomedia" file. */
    public static boolean isInNomediaDir(String path) {
        // The search starts at the parent and walks up to the filesystem root. For
        // "/sdcard/Music/a.mp3" it checks /sdcard/Music, then /sdcard, then /.
        File dir = new File(path).getParentFile();
        while (dir != null) {
            if (new File(dir, ".nomedia").exists()) {
                return true;
            }
            dir = dir.getParentFile();
        }
        return false;
    }

    // --- storage

    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as not mounted.
        // isStorageAvailable, hasStorage and hasExternalStorage all return this same answer.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return isSdCardMounted();
    }

    public static boolean hasStorage() {
        return isSdCardMounted();
    }

    public static boolean hasExternalStorage() {
        return isSdCardMounted();
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getInternalSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The path of a second (removable) storage, or null without one. */
    public static String getExternalSdcardPath() {
        // Returns the first root that differs from the primary one, in getStoragePaths order. When
        // only the primary storage is present, it returns null.
        List<String> paths = getStoragePaths();
        String internal = getInternalSdcardPath();
        for (String path : paths) {
            if (!path.equals(internal)) {
                return path;
            }
        }
        return null;
    }

    /** The roots of the mounted storages, the primary first. */
    public static List<String> getStoragePaths() {
        // The LinkedHashSet keeps insertion order, so the primary root stays first. It also drops
        // the primary root when getExternalFilesDirs reports it a second time.
        LinkedHashSet<String> roots = new LinkedHashSet<String>();
        if (isSdCardMounted()) {
            roots.add(getInternalSdcardPath());
        }
        Context c = AppContextHolder.getContext();
        if (c != null) {
            File[] dirs = c.getExternalFilesDirs(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    // getExternalFilesDirs puts null in the array for a storage that is not
                    // currently available.
                    if (dir == null) {
                        continue;
                    }
                    // .../Android/data/<package>/files lies four levels below the root
                    String path = dir.getAbsolutePath();
                    // Example: "/storage/1234-ABCD/Android/data/pkg/files" gives the root
                    // "/storage/1234-ABCD". Requiring index > 0 skips a path that starts with
                    // "/Android/data/", which would leave an empty root.
                    int index = path.indexOf("/Android/data/");
                    if (index > 0) {
                        roots.add(path.substring(0, index));
                    }
                }
            }
        }
        return new ArrayList<String>(roots);
    }

    public static List<String> getStorageRoots() {
        return getStoragePaths();
    }

    /** The root of the storage holding the path, or null when no mounted storage does. */
    public static String getStorageRoot(String path) {
        if (path == null) {
            return null;
        }
        String best = null;
        for (String root : getStoragePaths()) {
            // When roots nest, the longest match wins. Matching on root + "/" keeps
            // "/storage/emulated/0" from claiming "/storage/emulated/01/x". With roots
            // "/storage/emulated/0" and "/storage/1234-ABCD", the path
            // "/storage/1234-ABCD/Download/a.mp4" gives "/storage/1234-ABCD".
            if ((path.equals(root) || path.startsWith(root + "/")) && (best == null || root.length() > best.length())) {
                best = root;
            }
        }
        return best;
    }

    /** The root of the primary storage, whether or not it is mounted. */
    public static String getStorageRoot() {
        return getInternalSdcardPath();
    }

    /**
     * The path is kept exactly as it was passed in. StatFs throws IllegalArgumentException for a
     * path it cannot stat, which yields a StorageInfo of zeros instead of an error.
     */
    public static StorageInfo getStorageInfo(String path) {
        try {
            StatFs stat = new StatFs(path);
            return new StorageInfo(path, stat.getTotalBytes(), stat.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return new StorageInfo(path, 0L, 0L);
        }
    }

    public static long getTotalSpace(String path) {
        // A null path gives 0 without calling StatFs.
        return path == null ? 0L : getStorageInfo(path).totalBytes;
    }

    public static long getFreeSpace(String path) {
        return path == null ? 0L : getStorageInfo(path).availableBytes;
    }

    public static long getAvailableSize(String path) {
        return getFreeSpace(path);
    }

    /** The app's own files folder on the storage with this root, or null. */
    public static File getAppFilesDir(Context c, String storageRoot) {
        File[] dirs = c.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                // The trailing "/" stops one root from matching a sibling whose name merely begins
                // with the same text. The first matching folder in getExternalFilesDirs order is
                // returned.
                if (dir != null && dir.getAbsolutePath().startsWith(storageRoot + "/")) {
                    return dir;
                }
            }
        }
        return null;
    }

    /** Whether the app may write to the path (or, for a new file, its folder). */
    public static boolean canWrite(Context c, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // The walk climbs to the nearest ancestor that exists. For "/sdcard/new/a.txt" with
        // /sdcard/new missing, the answer is whether /sdcard can be written. If no ancestor
        // exists, the result is false.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file != null && file.canWrite();
    }

    public static boolean canWriteTo(Context c, String path) {
        return canWrite(c, path);
    }

    public static boolean isWritable(Context c, String path) {
        return canWrite(c, path);
    }

    /** The path when it is writable, else the app's files folder on the same storage, else the primary storage. */
    public static String getWritablePath(Context c, String path) {
        // For an unwritable "/storage/1234-ABCD/Download", the result is that storage's
        // "/storage/1234-ABCD/Android/data/<package>/files" folder. A path under no mounted root,
        // or a storage without an app folder, falls through to the primary storage root.
        if (canWrite(c, path)) {
            return path;
        }
        String root = getStorageRoot(path);
        if (root != null) {
            File appDir = getAppFilesDir(c, root);
            if (appDir != null) {
                return appDir.getAbsolutePath();
            }
        }
        return getInternalSdcardPath();
    }
}
