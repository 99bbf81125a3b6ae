package com.uc.browser.business.file.cache;

import java.util.Locale;

/**
 * Maps file extensions to category types, and each type to the processor that inserts it. Types 4
 * and 5 go to TreeInserter, which groups files by folder. Types 1, 2, 3, 7 and 8 go to
 * NodeUpdater.
 */
public final class DefaultClassifier implements TypeRegistry {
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
        Byte valueOf;
        String str = name;
        String toLowerCase = str.toLowerCase(Locale.ROOT);
        if (toLowerCase.endsWith(".apk") || toLowerCase.endsWith(".exe") || toLowerCase.endsWith(".jar") || toLowerCase.endsWith(".jad") || toLowerCase.endsWith(".sisx")) {
            valueOf = Byte.valueOf((byte) 1);
        } else if (toLowerCase.endsWith(".mp4") || toLowerCase.endsWith(".wmv") || toLowerCase.endsWith(".rm") || toLowerCase.endsWith(".rmvb") || toLowerCase.endsWith(".mpeg") || toLowerCase.endsWith(".mpg") || toLowerCase.endsWith(".avi") || toLowerCase.endsWith(".mov") || toLowerCase.endsWith(".asf") || toLowerCase.endsWith(".3gp") || toLowerCase.endsWith(".flv") || toLowerCase.endsWith(".mkv") || toLowerCase.endsWith(".f4v") || toLowerCase.endsWith(".vob") || toLowerCase.endsWith(".swf") || toLowerCase.endsWith(".vdat") || toLowerCase.endsWith(".m3u8")) {
            valueOf = Byte.valueOf((byte) 2);
        } else if (toLowerCase.endsWith(".mp3") || toLowerCase.endsWith(".wma") || toLowerCase.endsWith(".wav") || toLowerCase.endsWith(".ape") || toLowerCase.endsWith(".ogg") || toLowerCase.endsWith(".acc") || toLowerCase.endsWith(".aac") || toLowerCase.endsWith(".flac") || toLowerCase.endsWith(".mmf") || toLowerCase.endsWith(".amr")) {
            valueOf = Byte.valueOf((byte) 3);
        } else if (toLowerCase.endsWith(".png") || toLowerCase.endsWith(".jpg") || toLowerCase.endsWith(".jpeg") || toLowerCase.endsWith(".gif") || toLowerCase.endsWith(".tif") || toLowerCase.endsWith(".bmp")) {
            valueOf = Byte.valueOf((byte) 4);
        } else if (toLowerCase.endsWith(".doc") || toLowerCase.endsWith(".docx") || toLowerCase.endsWith(".chm") || toLowerCase.endsWith(".txt") || toLowerCase.endsWith(".xls") || toLowerCase.endsWith(".docx") || toLowerCase.endsWith(".pdf") || toLowerCase.endsWith(".ppt") || toLowerCase.endsWith(".xlsx") || toLowerCase.endsWith(".pptx") || toLowerCase.endsWith(".epub") || toLowerCase.endsWith(".umd") || toLowerCase.endsWith(".html") || toLowerCase.endsWith(".xhtml")) {
            valueOf = Byte.valueOf((byte) 5);
        } else if (toLowerCase.endsWith(".rar") || toLowerCase.endsWith(".zip") || toLowerCase.endsWith(".7z") || toLowerCase.endsWith(".iso") || toLowerCase.endsWith(".bz2") || toLowerCase.endsWith(".7-zip")) {
            valueOf = Byte.valueOf((byte) 7);
        } else {
            valueOf = Byte.valueOf((byte) 0);
        }
        return valueOf;
    }

    @Override
    public final Byte resolveType(String str) {
        return fileCategory(str);
    }

    @Override
    public final EntryProcessor getProcessor(int type) {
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
