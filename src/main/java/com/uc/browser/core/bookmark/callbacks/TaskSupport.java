package com.uc.browser.core.bookmark.callbacks;

import android.database.Cursor;
import android.text.TextUtils;

import com.uc.base.system.app.AppContextHolder;

/** Checks made before bookmark tasks. */
public final class TaskSupport {
    private TaskSupport() {
    }

    /** A bookmark needs a title and a url. */
    public static boolean isValidBookmark(String title, String url) {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }

    /** The system browser's bookmarks can be read, so they can be imported. */
    public static boolean isImportAvailable() {
        Cursor c = null;
        try {
            c = AppContextHolder.getContext().getContentResolver().query(BookmarkTaskManager.SYSTEM_BOOKMARKS,
                    new String[] {"url"}, null, null, null);
            return c != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** Import results are counted only where an import source exists. */
    public static boolean isEnabled() {
        return isImportAvailable();
    }
}
