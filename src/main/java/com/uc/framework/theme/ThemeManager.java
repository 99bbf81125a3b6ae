package com.uc.framework.theme;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.temp.IoUtils;
import com.uc.framework.resources.ThemeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Keeps the current theme and the installed themes. The built-in themes are the asset directories
 * theme/default/, theme/night/ and theme/transparent/; a theme package (.uct, a zip of a theme
 * directory) is installed under the files directory as theme/NAME/, where setThemePath finds it.
 */
public final class ThemeManager {
    private static ThemeManager instance;

    /** While false the drawables of the theme are loaded each time instead of cached. */
    static boolean enabled = true;

    private final Theme theme = new Theme();
    private final List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
    private boolean scanned;

    private ThemeManager() {
        ThemeResources.current = this.theme;
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /** The current theme. The other getters below are the names its callers know it by. */
    public final Theme getTheme() {
        return this.theme;
    }

    public final Theme getResources() {
        return this.theme;
    }

    public final Theme getCurrentTheme() {
        return this.theme;
    }

    public final Theme getThemeResources() {
        return this.theme;
    }

    public final Theme getResTools() {
        return this.theme;
    }

    public final Theme ensureLoaded() {
        return this.theme;
    }

    public final Theme refresh() {
        return this.theme;
    }

    public final Theme prepare() {
        return this.theme;
    }

    public final Theme init() {
        return this.theme;
    }

    public final Theme reset() {
        return this.theme;
    }

    public final Theme loadResources() {
        return this.theme;
    }

    /** Drops the loaded drawables so the next lookups read the theme's files again. */
    public final Theme reload() {
        this.theme.reload();
        return this.theme;
    }

    /** Frees the loaded drawables, as when memory runs short. */
    public final void release() {
        ThemeResources.clearCache();
    }

    /** Called when the activity stops: the cached drawables are let go. */
    public static void stop() {
        ThemeResources.clearCache();
    }

    public static void setEnabled(boolean on) {
        enabled = on;
        if (!on) {
            ThemeResources.clearCache();
        }
    }

    /** With inUse true the bytes the cached bitmaps hold, else the bytes the cache may hold. */
    public static int getCacheSize(boolean inUse) {
        return inUse ? ThemeResources.cacheBytes() : ThemeResources.CACHE_LIMIT;
    }

    // ---- installed themes

    static File themeRoot() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getFilesDir() : null;
    }

    /** The directory on disk of an installed theme path ("theme/NAME/"), or null. */
    static File installedDir(String path) {
        File root = themeRoot();
        return root != null && path != null ? new File(root, path) : null;
    }

    static ThemeInfo describe(String path) {
        ThemeInfo info = new ThemeItem();
        info.path = path;
        String name = path;
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        info.title = name.substring(name.lastIndexOf('/') + 1);
        info.name = info.title;
        info.id = info.title;
        info.skinKey = info.title;
        info.author = info.title;
        info.enabled = true;
        info.builtIn = ThemeResources.DEFAULT_THEME.equals(path) || ThemeResources.NIGHT_THEME.equals(path)
                || ThemeResources.TRANSPARENT_THEME.equals(path);
        File dir = installedDir(path);
        // The skin grid reads downloaded as a theme whose files are missing (SkinHelper.isMissingFile).
        info.downloaded = !info.builtIn && (dir == null || !dir.exists());
        if (dir != null && dir.exists()) {
            info.createTime = dir.lastModified();
            info.updateTime = dir.lastModified();
        }
        return info;
    }

    /**
     * The themes the user can pick: the default theme, then the installed ones. With rescan true
     * the theme directory is read again.
     */
    public final synchronized List<ThemeInfo> getThemeList(boolean rescan) {
        if (rescan || !this.scanned) {
            this.themes.clear();
            this.themes.add(describe(ThemeResources.DEFAULT_THEME));
            File dir = installedDir("theme/");
            File[] installed = dir != null ? dir.listFiles() : null;
            if (installed != null) {
                for (File file : installed) {
                    if (file.isDirectory()) {
                        this.themes.add(describe("theme/" + file.getName() + "/"));
                    }
                }
            }
            this.scanned = true;
        }
        return new ArrayList<ThemeInfo>(this.themes);
    }

    final synchronized ThemeInfo findTheme(String path) {
        for (ThemeInfo info : getThemeList(false)) {
            if (info.path != null && info.path.equals(path)) {
                return info;
            }
        }
        return null;
    }

    /** The theme path that the package at packagePath installs to: "theme/" + its file name. */
    static String pathOfPackage(String packagePath) {
        String name = new File(packagePath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return "theme/" + name + "/";
    }

    /**
     * Checks a theme package before it is installed: 2 when it cannot be read as a package, 1 when
     * it holds no files, 0 when no theme of its name is installed, 4 when the same copy is
     * installed and 5 when it is newer than the installed one. For 4 and 5 existing[0] is the
     * installed theme.
     */
    public final int checkThemeFile(String packagePath, Object[] existing) {
        File file = packagePath != null ? new File(packagePath) : null;
        if (file == null || !file.isFile()) {
            return 2;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            if (zip.size() == 0) {
                return 1;
            }
        } catch (Exception e) {
            return 2;
        } finally {
            IoUtils.closeQuietly(zip);
        }
        ThemeInfo installed = findTheme(pathOfPackage(packagePath));
        if (installed == null || installed.builtIn) {
            return 0;
        }
        if (existing != null && existing.length > 0) {
            existing[0] = installed;
        }
        return file.lastModified() > installed.updateTime ? 5 : 4;
    }

    /**
     * Installs the theme package at packagePath and returns the path of the installed theme, or ""
     * when the package cannot be read.
     */
    public final String getThemeNameFromPath(String packagePath) {
        if (packagePath == null) {
            return "";
        }
        File file = new File(packagePath);
        String path = pathOfPackage(packagePath);
        File target = installedDir(path);
        if (target == null || !file.isFile()) {
            return "";
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                if (!(out.getCanonicalPath() + File.separator).startsWith(target.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            FileUtil.deleteRecursively(target);
            return "";
        } finally {
            IoUtils.closeQuietly(zip);
        }
        synchronized (this) {
            this.scanned = false;
        }
        return path;
    }

    /** Deletes an installed theme; the built-in ones stay. */
    public static void removeTheme(SkinInfo info) {
        if (info == null || info.path == null || info.builtIn) {
            return;
        }
        File dir = installedDir(info.path);
        if (dir != null) {
            FileUtil.deleteRecursively(dir);
        }
        ThemeManager manager = getInstance();
        synchronized (manager) {
            manager.scanned = false;
        }
    }

    /** Makes the theme that info describes the current one. */
    public static void applyTheme(SkinInfo info) {
        if (info != null && info.path != null) {
            getInstance().theme.setThemePath(info.path);
        }
    }
}
