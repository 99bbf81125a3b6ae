/*
 * Builds the wallpaper lists from disk and manages imported skin archives. refresh rebuilds three
 * lists: a built-in default entry, skins read from ini files in the download directory, and skins
 * read from ini files in the recommended directory; the last two are sorted. Every ini read goes
 * through one shared IniFile that is cleared before each load, so loads must not overlap.
 * importSkin checks that every archive entry resolves inside the download directory before
 * unzipping, and getSkinStatus inspects an archive without extracting it.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.GlobalConst;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.IniFile;
import com.uc.base.util.file.ZipUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WallpaperManager {
    private String customSkinNamePrefix;
    private String defaultSkinName;
    /**
     * Both directory paths end with "/", which the plain string concatenation used throughout
     * depends on.
     */
    String downloadDir = (GlobalConst.gDataDir + "/downWallpaper/");
    private IniFile fileReader = new IniFile();
    /**
     * After refresh it holds only the built-in default entry.
     */
    List skinList = new ArrayList();
    List downloadedList = new ArrayList();
    private String recommendDir = (GlobalConst.gDataDir + "/recommendResource/wallpaper/");
    List recommendedList = new ArrayList();
    private String recommendSkinName;

    public WallpaperManager() {
        ThemeManager.getInstance().getCurrentTheme();
        this.defaultSkinName = ThemeResources.getString(998);
        this.customSkinNamePrefix = ThemeResources.getString(997);
        this.recommendSkinName = ThemeResources.getString(963);
    }

    public final WallpaperInfo loadDownloadedSkin(String fileName) {
        // Clearing first keeps keys from a previously loaded file out of this one.
        this.fileReader.clear();
        try {
            this.fileReader.load(this.downloadDir + fileName);
        } catch (IOException e) {
            ErrorReporter.report();
            return null;
        }
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        wallpaperInfo.dirPath = this.downloadDir;
        wallpaperInfo.iniFileName = fileName;
        // Named by position: the prefix plus one more than the current list size. During refresh,
        // the third file listed becomes prefix + 3, numbered in directory-listing order before the
        // list is sorted.
        wallpaperInfo.wallpaperName = this.customSkinNamePrefix + (this.downloadedList.size() + 1);
        // These keys sit in the ini file's default section; a missing key yields an empty string.
        wallpaperInfo.wallpaperFileName = this.fileReader.getValue(null, "wallpaperFileName", "");
        wallpaperInfo.logoFileName = this.fileReader.getValue(null, "logoFileName", "");
        wallpaperInfo.fileMd5 = this.fileReader.getValue(null, "fileMd5", "");
        wallpaperInfo.fileSize = this.fileReader.getValue(null, "size", "");
        return wallpaperInfo;
    }

    private WallpaperInfo loadRecommendedSkin(String fileName) {
        this.fileReader.clear();
        try {
            this.fileReader.load(this.recommendDir + fileName);
        } catch (IOException e) {
            ErrorReporter.report();
            return null;
        }
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        wallpaperInfo.dirPath = this.recommendDir;
        wallpaperInfo.iniFileName = fileName;
        wallpaperInfo.wallpaperName = this.recommendSkinName;
        // Recommended ini files keep their keys in a "wallpaperinfo" section with lowercase names,
        // unlike downloaded ones; missing keys yield empty strings.
        wallpaperInfo.logoFileName = this.fileReader.getValue("wallpaperinfo", "logofilename", "");
        wallpaperInfo.sourcePath = this.fileReader.getValue("wallpaperinfo", "downloadurl", "");
        wallpaperInfo.setLevel(this.fileReader.getValue("wallpaperinfo", "level", ""));
        wallpaperInfo.fileMd5 = this.fileReader.getValue("wallpaperinfo", "filemd5", "");
        wallpaperInfo.fileSize = this.fileReader.getValue("wallpaperinfo", "size", "");
        return wallpaperInfo;
    }

    public final void refresh() {
        // All three lists are cleared first, so a refresh never duplicates entries.
        this.skinList.clear();
        this.downloadedList.clear();
        this.recommendedList.clear();
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        // An empty dirPath means the file names below are the app's assets.
        wallpaperInfo.dirPath = "";
        wallpaperInfo.wallpaperFileName = "UCMobile/images/default_customskin.jpg";
        wallpaperInfo.logoFileName = "UCMobile/images/default_customskin_logo.jpg";
        wallpaperInfo.wallpaperName = this.defaultSkinName;
        this.skinList.add(wallpaperInfo);
        // listFiles returns null when the directory does not exist or cannot be read, and the loop
        // is then skipped.
        File[] downloadedFiles = new File(this.downloadDir).listFiles();
        if (downloadedFiles != null) {
            for (File file : downloadedFiles) {
                String name = file.getName();
                // Only ".ini" files describe skins; files that fail to load are reported and
                // dropped.
                if (name.endsWith(".ini")) {
                    WallpaperInfo info = loadDownloadedSkin(name);
                    if (info != null) {
                        this.downloadedList.add(info);
                    }
                }
            }
        }
        File[] recommendedFiles = new File(this.recommendDir).listFiles();
        if (recommendedFiles != null) {
            for (File file : recommendedFiles) {
                String name = file.getName();
                if (name.endsWith(".ini")) {
                    WallpaperInfo info = loadRecommendedSkin(name);
                    if (info != null) {
                        this.recommendedList.add(info);
                    }
                }
            }
        }
        // Sorting relies on WallpaperInfo's natural ordering.
        Collections.sort(this.downloadedList);
        Collections.sort(this.recommendedList);
    }

    /**
     * Returns 2 if the archive can't be read or holds no ini file,
     * 4 if that skin already exists in the download directory, else 0.
     */
    public final int getSkinStatus(String zip) {
        List entries;
        try {
            entries = ZipUtils.getEntries(zip);
        } catch (Throwable e) {
            ErrorReporter.report();
            return 2;
        }
        // Scans for the first entry whose name contains ".ini" anywhere, not just at the end.
        String name = null;
        boolean found = false;
        for (File file : (List<File>) entries) {
            name = file.getName();
            if (name != null && name.contains(".ini")) {
                found = true;
                break;
            }
        }
        if (!found) {
            return 2;
        }
        // getName drops any folders, so an entry "skins/a.ini" is checked as downloadDir +
        // "a.ini".
        return new File(this.downloadDir + name).exists() ? 4 : 0;
    }

    /**
     * Returns the archive's ini file name, or null when the archive cannot be read, has no ini
     * entry, or has an entry that resolves outside the download directory.
     */
    public final String importSkin(String zip) {
        List entries;
        try {
            entries = ZipUtils.getEntries(zip);
        } catch (Throwable e) {
            ErrorReporter.report();
            return null;
        }
        String name = "";
        boolean found = false;
        for (File file : (List<File>) entries) {
            name = file.getName();
            if (name != null && name.contains(".ini")) {
                found = true;
                break;
            }
        }
        if (found) {
            File dir = new File(this.downloadDir);
            // Every entry is checked before the directory is created or anything is written, so a
            // rejected archive leaves the disk unchanged.
            if (!entriesStayInside(dir, (List<File>) entries)) {
                return null;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // An extraction failure is reported, but the ini name is still returned.
                ZipUtils.unzip(zip, this.downloadDir);
            } catch (Throwable e) {
                ErrorReporter.report();
            }
        } else {
            name = null;
        }
        return name;
    }

    private static boolean entriesStayInside(File dir, List<File> entries) {
        try {
            String base = dir.getCanonicalPath();
            // Adding the separator stops a sibling such as "/x/downWallpaperOld" from matching the
            // prefix of "/x/downWallpaper".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            for (File entry : entries) {
                // Canonical paths resolve ".." and symbolic links. For example, "../a.ini" becomes
                // "/x/a.ini", which lacks the "/x/downWallpaper/" prefix and is rejected.
                String path = new File(dir, entry.getPath()).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(prefix)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            // When a path cannot be resolved, the archive is treated as unsafe to extract and
            // rejected.
            return false;
        }
    }

    public static boolean deleteSkinFiles(WallpaperInfo wallpaperInfo) {
        String dir = wallpaperInfo.dirPath;
        // The non-short-circuit | makes all three deletes run even after one fails; the result is
        // true if any one of the files was deleted.
        boolean deleted = new File(dir + wallpaperInfo.iniFileName).delete() | false | new File(dir + wallpaperInfo.wallpaperFileName).delete();
        return new File(dir + wallpaperInfo.logoFileName).delete() | deleted;
    }
}
