package com.uc.framework.resources;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.theme.ThemeResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares the theme files the app ships (the default theme's drawables in its assets) with the
 * ones in the current theme's directory on disk: the debug build's resource recovery dialog shows
 * what is there beyond the shipped set (and how many bytes it takes) and what is missing.
 */
public final class ResourceListManager {
    private static ResourceListManager instance;

    private String installType;
    private List<String> defaultResources;
    private List<String> currentResources;

    private ResourceListManager() {
    }

    public static synchronized ResourceListManager getInstance() {
        if (instance == null) {
            instance = new ResourceListManager();
        }
        return instance;
    }

    /** Reads both lists afresh. */
    public static void init() {
        getInstance().reset();
    }

    public final synchronized void reset() {
        this.defaultResources = null;
        this.currentResources = null;
    }

    /** How the app came to be installed: "newinstall", "navigation" or "launcher". */
    public final void setInstallType(String type) {
        this.installType = type;
    }

    public final String getInstallType() {
        return this.installType;
    }

    public final synchronized List<String> getDefaultResources() {
        if (this.defaultResources == null) {
            this.defaultResources = new ArrayList<String>();
            Context context = AppContextHolder.getAppContext();
            if (context != null) {
                try {
                    String[] names = context.getAssets().list(ThemeResources.DEFAULT_THEME + "drawable");
                    if (names != null) {
                        for (String name : names) {
                            this.defaultResources.add(name);
                        }
                    }
                } catch (Exception e) {
                    // No shipped theme files: the list stays empty.
                }
            }
        }
        return this.defaultResources;
    }

    public final synchronized List<String> getCurrentResources() {
        if (this.currentResources == null) {
            this.currentResources = new ArrayList<String>();
            File[] files = currentFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        this.currentResources.add(file.getName());
                    }
                }
            }
        }
        return this.currentResources;
    }

    private static File[] currentFiles() {
        String dir = ThemeResources.getResourceDir();
        if (dir == null) {
            return null;
        }
        File drawables = new File(dir, "drawable");
        return drawables.isDirectory() ? drawables.listFiles() : new File(dir).listFiles();
    }

    /** The files of the current theme that the app does not ship. */
    public final List<String> getMoreResources() {
        List<String> more = new ArrayList<String>(getCurrentResources());
        more.removeAll(getDefaultResources());
        return more;
    }

    /** The shipped files that the current theme lacks. */
    public final List<String> getLessResources() {
        List<String> less = new ArrayList<String>(getDefaultResources());
        less.removeAll(getCurrentResources());
        return less;
    }

    /** Bytes taken by the files of getMoreResources. */
    public final long getClearSize() {
        List<String> more = getMoreResources();
        long size = 0;
        File[] files = currentFiles();
        if (files != null) {
            for (File file : files) {
                if (more.contains(file.getName())) {
                    size += file.length();
                }
            }
        }
        return size;
    }
}
