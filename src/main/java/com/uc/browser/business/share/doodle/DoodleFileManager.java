/*
 * Keeps a static map from a DoodleItem's itemId to a path string, and builds paths under the
 * storage root for a share folder and two temp folders. The save methods write a bitmap as JPEG at
 * quality 100 under a timestamped name, returning the file path or null on any failure. Exceptions
 * are reported through ErrorReporter. Saving to the screenshot temp folder first posts a
 * FileCleanupTask for that folder, handing it the new file's name. The style map lives until
 * clearStyleCache empties it.
 */
package com.uc.browser.business.share.doodle;

import android.graphics.Bitmap;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * DoodleFileManager handles all the dirty jobs about files.
 */
public final class DoodleFileManager {
    /**
     * Raw-typed map from itemId to path, shared by every caller of this class; values are cast
     * back to String on read.
     */
    private static Map pathByStyle = new HashMap();

    /**
     * Stores the item's own text field under its id; a null item or null id is ignored, and a
     * repeated id overwrites the earlier entry.
     */
    public static void registerStyle(DoodleItem doodleItem) {
        if (doodleItem != null && doodleItem.itemId != null) {
            pathByStyle.put(doodleItem.itemId, doodleItem.text);
        }
    }

    /**
     * Same as registerStyle but stores the caller's path, which may itself be null.
     */
    public static void registerStylePath(DoodleItem doodleitem, String stylePath) {
        if (doodleitem != null && doodleitem.itemId != null) {
            pathByStyle.put(doodleitem.itemId, stylePath);
        }
    }

    /**
     * Returns null for a null item or id, and also when the id was never registered or was
     * cleared.
     */
    public static String getStylePath(DoodleItem doodleitem) {
        String path;
        if (doodleitem == null || doodleitem.itemId == null) {
            path = null;
        } else {
            path = (String)pathByStyle.get(doodleitem.itemId);
        }
        return path;
    }

    /**
     * Clear the styles registered before.
     */
    public static void clearStyleCache() {
        pathByStyle.clear();
    }

    /**
     * A separator is added only when missing, so roots "/sdcard" and "/sdcard/" both give
     * "/sdcard/share"; a null root gives null.
     */
    public static String getShareDir() {
        String sharePath = SystemPaths.getStorageRoot();
        if (sharePath != null) {
            if (!sharePath.endsWith(File.separator)) {
                sharePath += File.separator;
            }
            sharePath += "share";
        }
        return sharePath;
    }

    /**
     * Both branches append the same UCDownloads/Screenshot/tmp tail and differ only in whether a
     * separator follows the root; a null root gives null.
     */
    private static String getScreenshotTmpDir() {
        String basePath = SystemPaths.getStorageRoot();
        String filePath = null;
        if (basePath != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(basePath);
            if (!basePath.endsWith(File.separator)) {
                builder.append(File.separator)
                       .append("UCDownloads")
                       .append(File.separator)
                       .append("Screenshot")
                       .append(File.separator)
                       .append("tmp");            
            } else {
                builder.append("UCDownloads")
                       .append(File.separator)
                       .append("Screenshot")
                       .append(File.separator)
                       .append("tmp");    
            }
            filePath = builder.toString();
        }
        return filePath;
    }

    /**
     * Same shape as getScreenshotTmpDir but for UCDownloads/Share/tmp, with the tail written using
     * forward slashes.
     */
    private static String getShareTmpDir() {
        String basePath = SystemPaths.getStorageRoot();
        String filePath = null;
        if (basePath != null) {
            if (!basePath.endsWith(File.separator)) {
                filePath = basePath + File.separator + "UCDownloads/Share/tmp";
            } else {
                filePath = basePath + "UCDownloads/Share/tmp";
            }    
        }
        return filePath;
    }

    public static void clearShareTmp() {
        String folder = getShareTmpDir();
        File dir = new File(folder);
        // listFiles returns null when the folder does not exist, so nothing is deleted then; each
        // entry's delete result is ignored.
        File[] 	files = dir.listFiles();
        if (files != null) {
            int length = files.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    files[i].delete();
                }
            }
        }
    }

    public static String saveShareTmpBitmap(Bitmap bitmap) {
        String filePath = null;
        if (bitmap != null) {
            String folder = getShareTmpDir();
            // The name comes from the current millisecond, so two saves in the same millisecond
            // target the same file.
            String filename = ("TMPDOODLE" + System.currentTimeMillis()) + ".jpg";
            filePath = folder + File.separator + filename;

            boolean isSaveSuccessful = false;
            String dirPath = getShareTmpDir();
            FileOutputStream fOut = null;
            try {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File imageFile = new File(filePath);
                fOut = new FileOutputStream(imageFile);
                // A false result from compress leaves isSaveSuccessful false, so the caller gets
                // null even though the file was already created.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    fOut.flush();
                    isSaveSuccessful = true;
                }
            } catch (Exception e) {
                ErrorReporter.onCaughtException();
            } finally {
                // Runs on success and failure alike, so the stream is closed on every path.
                IoUtils.closeQuietly(fOut);
            }
            if (!isSaveSuccessful) {
                filePath = null;
            }
        }
        return filePath;
    }

    /**
     * Saves the given bitmap to the screenshot temp folder in the download folder
     *
     * @param bitmap the bitmap to save
     * @return If the bitmap is saved to file system, returns its path.
     * Otherwise, null is returned.
     */
    public static String saveBitmapToDownloads(Bitmap bitmap) {
        String filePath = null;
        if (bitmap != null) {
            // Sample file path: <SDCard>/UCDownloads/Screenshot/tmp/<filename>
            String folder = getScreenshotTmpDir();
            String filename = ("TMPDOODLE" + System.currentTimeMillis()) + ".jpg";
            filePath = folder + File.separator + filename;

            boolean isSaveSuccessful = false;
            String dirPath = getScreenshotTmpDir();
            // The cleanup task is posted before the bitmap is written, with the new file's bare
            // name and the folder path.
            if (filePath != null) {
                String newFileName = new File(filePath).getName();
                String shareRoot = getScreenshotTmpDir();
                if (filePath.startsWith(shareRoot)) {
                    // clean up the other temp files in the folder in the background
                    BackgroundTaskExecutor.post(1, new FileCleanupTask(newFileName, shareRoot));
                }
            }
            FileOutputStream fOut = null;
            try {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File imageFile = new File(filePath);
                fOut = new FileOutputStream(imageFile);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    // flush, then close the output stream
                    fOut.flush();
                    fOut.close();
                    isSaveSuccessful = true;
                }
            } catch (Exception e) {
                ErrorReporter.onCaughtException();
            } finally {
                IoUtils.closeQuietly(fOut);
            }

            // Any exception or a false compress result turns the returned path into null.
            if (!isSaveSuccessful) {
                filePath = null;
            }
        }
        return filePath;
    }
}
