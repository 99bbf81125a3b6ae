package com.uc.browser.media.mediaplayer.playlist;

import android.net.Uri;

import com.uc.base.system.app.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * Plays a local playlist file (m3u and the like): its entries, resolved against the playlist's
 * folder, are written to one m3u8 in the cache, whose URI is played. clear removes those files.
 */
public final class LocalPlaylistParser {
    private static final String DIR_NAME = "local_playlists";
    private static File dir;

    private LocalPlaylistParser() {
    }

    /** Makes sure the cache folder for the written playlists exists. */
    public static synchronized void init() {
        if (dir == null && AppContextHolder.context != null) {
            dir = new File(AppContextHolder.context.getCacheDir(), DIR_NAME);
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Writes the entries of folder/name as an m3u8 and returns its URI; without a cache folder or on
     * a read failure, the playlist file itself.
     */
    public static synchronized String parse(String folder, String name, String type) {
        File source = new File(folder, name);
        if (dir == null) {
            return Uri.fromFile(source).toString();
        }
        File target = new File(dir, name + "." + type + ".m3u8");
        BufferedReader reader = null;
        Writer writer = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(source), "UTF-8"));
            writer = new FileWriter(target);
            writer.write("#EXTM3U\n");
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                File entry = new File(line);
                if (!entry.isAbsolute() && !line.contains("://")) {
                    entry = new File(folder, line);
                }
                writer.write("#EXTINF:-1,\n");
                writer.write(line.contains("://") ? line : Uri.fromFile(entry).toString());
                writer.write('\n');
            }
            return Uri.fromFile(target).toString();
        } catch (IOException e) {
            return Uri.fromFile(source).toString();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** Removes the written playlists. */
    public static synchronized void clear() {
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
