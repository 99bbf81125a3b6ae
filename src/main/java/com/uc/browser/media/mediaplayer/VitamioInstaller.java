/*
 * Extracts player library files, checks them against md5 hashes and moves them into a target
 * folder, reporting the result through an InstallCallback. startInstall marks the installer
 * running and hands an InstallTask to a background executor. That task calls installFromTemp and
 * posts a success or failure task to the handler, which clears running. Hashes come from setMd5
 * or, in checkAndInstall, from the first line of the VitamioMd5 file in the data directory. Both
 * sources accumulate in md5Map, and verifyFiles reads that map.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.os.Handler;

import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.PlayerType;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.framework.NamedHandler;

import java.io.File;
import java.util.HashMap;

public final class VitamioInstaller {
    /** Max retry count */
    private static final int MAX_RETRY = 3;

    /** install callback */
    InstallCallback callback;

    /** Retry count */
    public int retryCount = 0;

    /** MD5 information of so */
    HashMap md5Map = new HashMap();

    /** Already checked for temporary so */
    boolean checked = false;

    /** Is the temporary so file from local */
    boolean fromLocal = false;

    /**
     * Set by startInstall and cleared only by the posted result task; while it is set,
     * checkAndInstall does nothing.
     */
    boolean running = false;

    /**
     * Receives the result tasks posted from InstallTask.run.
     */
    Handler handler;

    public VitamioInstaller(InstallCallback callback) {
        this.callback = callback;
        handler = new NamedHandler(getClass().getName());
    }

    /**
     * srcFolder becomes the task's sourceUrl, so it reaches installFromTemp as tempFolder and is
     * deleted after the run whatever the outcome.
     */
    public final void startInstall(String srcFolder, String targetFolder, String movieName, int format) {
        running = true;
        BackgroundTaskExecutor.execute(new InstallTask(this, movieName, format, srcFolder, targetFolder));
    }

    /**
     * Only top-level entries of the folder are checked. It returns true when the map is empty, the
     * folder is missing or the folder has no files. With a map of {a.so: X}, a folder holding a.so
     * and b.so fails only if a.so does not match X; b.so is never checked.
     */
    private boolean verifyFiles(String folder) {
        boolean result = true;
        if (md5Map != null && md5Map.size() != 0) {
            File file = new File(folder);
            if (file.exists() && file.isDirectory()) {
                File content[] = file.listFiles();
                if (content != null && content.length > 0) {
                    for (int i = 0; i < content.length; i++) {
                        if (content[i].exists()) {
                            String filename = content[i].getName();
                            String filemd5 = (String) md5Map.get(filename);
                            if (!StringUtil.isEmpty(filemd5) && !FileUtil.matchesMd5(content[i], filemd5)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Deletes srcFolder, then tries up to MAX_RETRY times to extract into it and verify it. On
     * success it replaces targetFolder with srcFolder by rename. Every exit reports the outcome,
     * the attempt count and the current and valid player details to MediaStatsHelper.
     */
    final boolean installFromTemp(String tempFolder, String targetFolder, String srcFolder, String movieName, int format) {
        int playerCode = MyVideoUtils.getCurrentPlayerCode();
        String playerVersion = MyVideoUtils.getCurrentPlayerVersion();
        String playerPath = MyVideoUtils.getCurrentPlayerPath();
        PlayerType playerType = MyVideoUtils.getPlayerType(MyVideoUtils.getUpgradeType(format));
        String playerValidVersion = MyVideoUtils.getPlayerValidVersion(playerType);
        String playerValidPath = MyVideoUtils.getPlayerPath(playerType);
        try {
            // Clearing first means verification sees only what this extraction produced.
            File file = new File(srcFolder);
            if (file.exists()) {
                FileUtil.deleteRecursively(file);
            }
            // retryCount is reset only on success, so after three failed attempts a later call on
            // the same instance skips the loop and reports failure at once.
            while (retryCount < MAX_RETRY) {
                boolean success = IVitamioHelper.Vitamio.extract(tempFolder, srcFolder, movieName);
                // The count is raised before validation, so success on the second attempt reports
                // 2.
                retryCount++;
                boolean isValid = success && verifyFiles(srcFolder);
                if (isValid) {
                    // If verification passed but the folder is absent or not a directory, it still
                    // returns true without moving anything.
                    if (file.exists() && file.isDirectory()) {
                        File target = new File(targetFolder);
                        if (target.exists()) {
                            FileUtil.deleteRecursively(target);
                        }
                        // A failed rename leaves the loop and reports failure, and targetFolder
                        // has already been deleted by then.
                        if (!file.renameTo(target)) {
                            break;
                        }
                    }
                    MediaStatsHelper.reportExtractResult(true, movieName, retryCount, fromLocal, format, playerCode, playerVersion, playerPath, playerValidVersion, playerValidPath);
                    retryCount = 0;
                    return true;
                } else {
                    // The invalid extraction is wiped so the next attempt starts empty.
                    FileUtil.deleteRecursively(file);
                }
            }
        } catch (Exception ignored) {
        }
        // Reached after all attempts fail, after a failed rename, or on any exception.
        MediaStatsHelper.reportExtractResult(false, movieName, retryCount, fromLocal, format, playerCode, playerVersion, playerPath, playerValidVersion, playerValidPath);
        return false;
    }

    /**
     * Uses the same path that checkAndInstall searches and InstallTask extracts into.
     */
    public static boolean hasTempDir() {
        Context context = AppContextHolder.context;
        String src = IVitamioHelper.ContextUtils.getDataDir(context) + "VitamioTemp/";
        File file = new File(src);
        return file.exists();
    }

    /**
     * Runs at most once per instance and never while an install is running. If the VitamioTemp
     * directory exists, it loads hashes from the md5 file and starts an install marked as local.
     */
    public final void checkAndInstall(String movieName, String srcFolder, String targetFolder, int format) {
        if (!running && !checked) {
            Context context = AppContextHolder.context;
            String searchPath = IVitamioHelper.ContextUtils.getDataDir(context) + "VitamioTemp/";
            File file = new File(searchPath);
            if (file.exists()) {
                try {
                    File md5File = new File(IVitamioHelper.ContextUtils.getDataDir(context) + "VitamioMd5");
                    if (md5File.exists()) {
                        // Only the first line is parsed. A read error is swallowed, and the
                        // install still starts with whatever the map already holds.
                        String md5List[] = FileUtil.readLines(md5File);
                        if (md5List != null && md5List.length > 0) {
                            parseMd5List(md5List[0]);
                        }
                    }
                } catch (Exception ignored) {
                }
                // fromLocal is only passed on to the extraction statistics.
                fromLocal = true;
                startInstall(srcFolder, targetFolder, movieName, format);
            }
            // Set whether or not the directory existed, so a missing directory is never checked
            // again on this instance.
            checked = true;
        }
    }

    /** Takes the md5 list of an upgrade ("name:md5" entries). */
    public final void setMd5(String md5) {
        parseMd5List(md5);
    }

    /** Entries are "name:md5", separated by ';'. */
    public final void parseMd5List(String md5info) {
        if (!StringUtil.isEmpty(md5info)) {
            String md5List[] = md5info.split(";");
            if (md5List != null && md5List.length > 0) {
                for (String fileMd5 : md5List) {
                    if (!StringUtil.isEmpty(fileMd5)) {
                        String[] md5Info = fileMd5.split(":");
                        if (md5Info != null && md5Info.length == 2) {
                            String filename = md5Info[0];
                            String md5 = md5Info[1];
                            if (!StringUtil.isEmpty(filename) && !StringUtil.isEmpty(md5)) {
                                md5Map.put(filename.trim(), md5.trim());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after every InstallTask run, so the hashes on disk are used for at most one
     * extraction.
     */
    static void deleteMd5File() {
        Context context = AppContextHolder.context;
        File md5File = new File(IVitamioHelper.ContextUtils.getDataDir(context) + "VitamioMd5");
        if (md5File.exists()) {
            md5File.delete();
        }
    }
}
