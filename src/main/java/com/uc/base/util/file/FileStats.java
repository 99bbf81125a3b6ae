/*
 * Keeps a snapshot of the file names in the app's shared_prefs, databases and files folders,
 * stored in a preferences file, and later compares the folders against it. Each flush() replaces
 * the whole snapshot. A folder's flag is set only when some recorded name is missing now; new
 * files never set it. A folder never recorded, or a missing app context, leaves the flag false, so
 * flush() must run once before any loss can be seen.
 */
package com.uc.base.util.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches the app's own data files for loss: flush() records the files of each watched folder, and
 * getLostFlags() tells, for each folder, whether a recorded file has gone since.
 * Folders: 0 shared_prefs, 1 databases, 2 files.
 */
public final class FileStats {
    private static final String[] FOLDERS = {"shared_prefs", "databases", "files"};
    private static final String PREFS = "file_stats";

    private FileStats() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    private static File folder(Context c, int index) {
        return new File(c.getApplicationInfo().dataDir, FOLDERS[index]);
    }

    private static Set<String> names(File dir) {
        HashSet<String> names = new HashSet<String>();
        String[] list = dir.list();
        if (list != null) {
            for (String name : list) {
                // Skips the snapshot's own preferences file in shared_prefs, which flush creates
                // and which would otherwise be counted as a watched file.
                if (!name.startsWith(PREFS)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    public static boolean[] getLostFlags() {
        boolean[] lost = new boolean[FOLDERS.length];
        Context c = context();
        if (c == null) {
            return lost;
        }
        SharedPreferences prefs = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (int i = 0; i < FOLDERS.length; i++) {
            Set<String> recorded = prefs.getStringSet(FOLDERS[i], null);
            if (recorded != null) {
                // Example: a recorded {a.xml, b.xml} against a current {a.xml, c.xml} gives true,
                // because b.xml is gone.
                lost[i] = !names(folder(c, i)).containsAll(recorded);
            }
        }
        return lost;
    }

    public static void flush() {
        Context c = context();
        if (c == null) {
            return;
        }
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < FOLDERS.length; i++) {
            editor.putStringSet(FOLDERS[i], names(folder(c, i)));
        }
        editor.apply();
    }
}
