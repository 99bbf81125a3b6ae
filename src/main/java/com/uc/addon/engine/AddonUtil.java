/*
 * Stores the add-on list as a tab-separated text file in the app's files directory. The loader
 * writes it after each refresh, and AddonLoader.load reads it back. Both directions need
 * AddonContext.appContext to be set; without it, saving returns false and loading returns null.
 * clean() keeps tabs and newlines out of the fields, so each add-on stays one line of five fields.
 */
package com.uc.addon.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves and reads the add-on list, one add-on a line: id, package, type, version and name,
 * separated by tabs.
 */
public final class AddonUtil {
    private static final String FILE_NAME = "addon_list";

    private AddonUtil() {
    }

    private static File listFile() {
        if (AddonContext.appContext == null) {
            return null;
        }
        return new File(AddonContext.appContext.getFilesDir(), FILE_NAME);
    }

    public static boolean saveList(ArrayList<Addon> addons) {
        File file = listFile();
        if (file == null || addons == null) {
            return false;
        }
        FileWriter writer = null;
        try {
            // FileWriter truncates the file, so each save replaces the whole list rather than
            // appending.
            writer = new FileWriter(file);
            for (Addon addon : addons) {
                AddonInfo info = addon == null ? null : addon.getInfo();
                if (info == null) {
                    continue;
                }
                writer.write(clean(info.id) + "\t" + clean(info.packageName) + "\t" + info.type + "\t"
                        + clean(info.versionCode) + "\t" + clean(info.name) + "\n");
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static ArrayList<AddonInfo> loadList() {
        File file = listFile();
        if (file == null || !file.exists()) {
            return null;
        }
        ArrayList<AddonInfo> list = new ArrayList<AddonInfo>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit -1 keeps trailing empty fields, so "a\tp\t1\t3\t" still splits into five
                // parts, the last being an empty name.
                String[] f = line.split("\t", -1);
                // A short line is skipped instead of failing the whole load.
                if (f.length < 5) {
                    continue;
                }
                AddonInfo info = new AddonInfo();
                info.id = f[0];
                info.packageName = f[1];
                try {
                    info.type = Integer.parseInt(f[2]);
                } catch (NumberFormatException e) {
                    // A non-numeric type reads as 1, so that entry counts as a removable add-on,
                    // not a built-in one.
                    info.type = 1;
                }
                info.versionCode = f[3];
                info.name = f[4];
                list.add(info);
            }
        } catch (IOException e) {
            // Any read error discards the lines already parsed and reports that there is no saved
            // list.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    private static String clean(String s) {
        // A null becomes an empty field, which reads back as an empty string, not null.
        return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ');
    }
}
