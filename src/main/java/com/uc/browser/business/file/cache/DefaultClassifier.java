/*
 * Classifies a file by the suffix of its name or path, then hands back the processor for that
 * category. resolveType only delegates to fileCategory, and getProcessor picks one of two handlers
 * that the constructor creates once. Every later call of either kind shares those two handlers.
 */
package com.uc.browser.business.file.cache;

import java.util.Locale;

/**
 * Maps file extensions to category types, and each type to the processor that inserts it. Types 4
 * and 5 go to TreeInserter, which groups files by folder. Types 1, 2, 3, 7 and 8 go to
 * NodeUpdater.
 */
public final class DefaultClassifier implements TypeRegistry {
    /**
     * One instance, shared by every type that getProcessor routes here, for the life of this
     * classifier.
     */
    private EntryProcessor flatHandler;
    private EntryProcessor treeHandler;

    public DefaultClassifier() {
        this.flatHandler = new NodeUpdater();
        this.treeHandler = new TreeInserter();
    }

    /**
     * Matches lowercase suffixes, and the first group that matches wins. Returns 1 package, 2
     * video, 3 audio, 4 image, 5 document, 7 archive, and 0 for anything else. Example: "Song.MP3"
     * gives 3. fileCategory never returns 8; only MediaStoreScanner sets it.
     */
    public static Byte fileCategory(String name) {
        Byte category;
        // Lowercasing with Locale.ROOT keeps matching the same under any default locale. A null
        // name throws NullPointerException here.
        String lowerName = name.toLowerCase(Locale.ROOT);
        // Only the final suffix counts, so "backup.tar.bz2" reaches the archive group below and
        // gives 7.
        if (lowerName.endsWith(".apk") || lowerName.endsWith(".exe") || lowerName.endsWith(".jar") || lowerName.endsWith(".jad") || lowerName.endsWith(".sisx")) {
            category = Byte.valueOf((byte) 1);
        } else if (lowerName.endsWith(".mp4") || lowerName.endsWith(".wmv") || lowerName.endsWith(".rm") || lowerName.endsWith(".rmvb") || lowerName.endsWith(".mpeg") || lowerName.endsWith(".mpg") || lowerName.endsWith(".avi") || lowerName.endsWith(".mov") || lowerName.endsWith(".asf") || lowerName.endsWith(".3gp") || lowerName.endsWith(".flv") || lowerName.endsWith(".mkv") || lowerName.endsWith(".f4v") || lowerName.endsWith(".vob") || lowerName.endsWith(".swf") || lowerName.endsWith(".vdat") || lowerName.endsWith(".m3u8")) {
            category = Byte.valueOf((byte) 2);
        } else if (lowerName.endsWith(".mp3") || lowerName.endsWith(".wma") || lowerName.endsWith(".wav") || lowerName.endsWith(".ape") || lowerName.endsWith(".ogg") || lowerName.endsWith(".acc") || lowerName.endsWith(".aac") || lowerName.endsWith(".flac") || lowerName.endsWith(".mmf") || lowerName.endsWith(".amr")) {
            category = Byte.valueOf((byte) 3);
        } else if (lowerName.endsWith(".png") || lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".gif") || lowerName.endsWith(".tif") || lowerName.endsWith(".bmp")) {
            category = Byte.valueOf((byte) 4);
        } else if (lowerName.endsWith(".doc") || lowerName.endsWith(".docx") || lowerName.endsWith(".chm") || lowerName.endsWith(".txt") || lowerName.endsWith(".xls") || lowerName.endsWith(".docx") || lowerName.endsWith(".pdf") || lowerName.endsWith(".ppt") || lowerName.endsWith(".xlsx") || lowerName.endsWith(".pptx") || lowerName.endsWith(".epub") || lowerName.endsWith(".umd") || lowerName.endsWith(".html") || lowerName.endsWith(".xhtml")) {
            category = Byte.valueOf((byte) 5);
        } else if (lowerName.endsWith(".rar") || lowerName.endsWith(".zip") || lowerName.endsWith(".7z") || lowerName.endsWith(".iso") || lowerName.endsWith(".bz2") || lowerName.endsWith(".7-zip")) {
            category = Byte.valueOf((byte) 7);
        } else {
            // Names with no listed suffix, including names with no dot, land here. getProcessor
            // returns null for 0, so callers must remap or skip it.
            category = Byte.valueOf((byte) 0);
        }
        return category;
    }

    @Override
    public final Byte resolveType(String path) {
        // The whole path is tested, so the folders in it never affect the result. For example,
        // "/sdcard/Music/a.mp3" gives 3.
        return fileCategory(path);
    }

    @Override
    public final EntryProcessor getProcessor(int type) {
        // Types 0 and 6, and any other unlisted value, fall to default and return null, which
        // callers must check before use.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
                return this.flatHandler;
            case 4:
            case 5:
                return this.treeHandler;
            default:
                return null;
        }
    }
}
