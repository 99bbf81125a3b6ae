/*
 * Turns a played local url into a local PlayerHost. findFiles lists the media files of the url's
 * folder, or of a fallback directory, sorted. load turns that list into MediaItems numbered from 1
 * and selects the file whose path equals the url's.
 */
package com.uc.browser.media.myvideo.store;

import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.mediaplayer.EpisodeSourceType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the episode list of a video file on the device: the videos of its folder (or of the
 * given directory), by name, the played one selected.
 */
public final class LocalEpisodeLoader {
    private LocalEpisodeLoader() {
    }

    private static String pathOf(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("local:")) {
            url = url.substring(6);
        }
        if (url.startsWith("file://")) {
            url = url.substring(7);
        }
        return url;
    }

    /** The video files next to the url's file, else in the directory. */
    public static List findFiles(String directory, String url) {
        List files = new ArrayList();
        String path = pathOf(url);
        // Uses the given directory only when the url has no parent folder or that folder is not an
        // existing directory.
        File dir = path != null && new File(path).getParentFile() != null ? new File(path).getParentFile() : null;
        if (dir == null || !dir.isDirectory()) {
            dir = directory == null ? null : new File(directory);
        }
        File[] list = dir == null ? null : dir.listFiles();
        if (list != null) {
            // Sorts with File's natural order, which compares paths. Regular files whose names
            // MimeTypeUtil accepts as media are kept, and subfolders are skipped.
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile() && MimeTypeUtil.isMediaFileName(file.getName())) {
                    files.add(file);
                }
            }
        }
        // Returns an empty list, never null, when no directory can be read.
        return files;
    }

    public static PlayerHost load(List files, String url) {
        if (files == null || files.isEmpty()) {
            return null;
        }
        String path = pathOf(url);
        PlayerHost host = new PlayerHost();
        host.type = EpisodeSourceType.local;
        List items = new ArrayList();
        int index = 1;
        for (Object o : files) {
            File file = (File) o;
            MediaItem item = new MediaItem();
            item.index = index;
            item.title = file.getName();
            item.url = file.getPath();
            // Prefixes the path with "local:", which pathOf strips again, so the page url leads
            // back to the same file.
            item.pageUrl = "local:" + file.getPath();
            items.add(item);
            // The match is an exact string comparison. A file reached through a differently
            // written path is not selected, and selectedIndex keeps the default PlayerHost gives
            // it.
            if (file.getPath().equals(path)) {
                host.selectedIndex = index;
            }
            index++;
        }
        host.items = items;
        return host;
    }
}
