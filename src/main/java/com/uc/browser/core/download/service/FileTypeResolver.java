/*
 * Sorts a file name into a numeric category by testing its lowercased suffix against fixed groups
 * in one static method. It keeps no state, so calls are independent and the same name always gives
 * the same result.
 */
package com.uc.browser.core.download.service;

import java.util.Locale;

public final class FileTypeResolver {
    /**
     * Maps a name's ending to a category byte. 1 is apk/jar/jad/sisx, 2 video, 3 audio, 4 image, 5
     * document, 7 archive, 6 uct/ucw, 9 torrent, 8 ucl, and 0 anything else. Groups are tested top
     * to bottom and the first match wins.
     */
    public static Byte getFileType(String str) {
        // Matching is case-insensitive, so "CLIP.MP4" gives 2. Only the final suffix counts, so
        // "clip.mp4.txt" gives 5. A null name throws here.
        String toLowerCase = str.toLowerCase(Locale.ROOT);
        // Each test includes the leading dot, so a bare name such as "apk" with no dot falls
        // through every group and gives 0.
        if (toLowerCase.endsWith(".apk") || toLowerCase.endsWith(".jar") || toLowerCase.endsWith(".jad") || toLowerCase.endsWith(".sisx")) {
            return (byte) 1;
        }
        // Suffixes are matched whole, so "a.rmvb" is caught by ".rmvb" rather than ".rm", and
        // "a.mpeg" by ".mpeg" rather than ".mpg".
        if (toLowerCase.endsWith(".mp4") || toLowerCase.endsWith(".wmv") || toLowerCase.endsWith(".rm") || toLowerCase.endsWith(".rmvb") || toLowerCase.endsWith(".mpeg") || toLowerCase.endsWith(".mpg") || toLowerCase.endsWith(".avi") || toLowerCase.endsWith(".mov") || toLowerCase.endsWith(".asf") || toLowerCase.endsWith(".3gp") || toLowerCase.endsWith(".flv") || toLowerCase.endsWith(".mkv") || toLowerCase.endsWith(".f4v") || toLowerCase.endsWith(".vob") || toLowerCase.endsWith(".swf") || toLowerCase.endsWith(".vdat") || toLowerCase.endsWith(".m3u8")) {
            return (byte) 2;
        }
        if (toLowerCase.endsWith(".mp3") || toLowerCase.endsWith(".wma") || toLowerCase.endsWith(".wav") || toLowerCase.endsWith(".ape") || toLowerCase.endsWith(".ogg") || toLowerCase.endsWith(".acc") || toLowerCase.endsWith(".aac") || toLowerCase.endsWith(".flac") || toLowerCase.endsWith(".mmf") || toLowerCase.endsWith(".amr")) {
            return (byte) 3;
        }
        // Only the listed spellings count, so "scan.tiff" matches none of these and, with no later
        // group taking it, gives 0.
        if (toLowerCase.endsWith(".png") || toLowerCase.endsWith(".jpg") || toLowerCase.endsWith(".jpeg") || toLowerCase.endsWith(".gif") || toLowerCase.endsWith(".tif") || toLowerCase.endsWith(".bmp")) {
            return (byte) 4;
        }
        // ".doc" does not match "report.docx", so that name is caught by the ".docx" test in this
        // same group; "page.xhtml" needs its own test because ".html" requires the dot right
        // before "html".
        if (toLowerCase.endsWith(".doc") || toLowerCase.endsWith(".docx") || toLowerCase.endsWith(".chm") || toLowerCase.endsWith(".txt") || toLowerCase.endsWith(".xls") || toLowerCase.endsWith(".docx") || toLowerCase.endsWith(".pdf") || toLowerCase.endsWith(".ppt") || toLowerCase.endsWith(".xlsx") || toLowerCase.endsWith(".pptx") || toLowerCase.endsWith(".epub") || toLowerCase.endsWith(".html") || toLowerCase.endsWith(".xhtml")) {
            return (byte) 5;
        }
        // Only the last suffix is tested, so "backup.tar.gz" matches nothing here and gives 0.
        if (toLowerCase.endsWith(".rar") || toLowerCase.endsWith(".zip") || toLowerCase.endsWith(".7z") || toLowerCase.endsWith(".iso") || toLowerCase.endsWith(".bz2") || toLowerCase.endsWith(".7-zip")) {
            return Byte.valueOf((byte) 7);
        }
        if (toLowerCase.endsWith(".uct") || toLowerCase.endsWith(".ucw")) {
            return Byte.valueOf((byte) 6);
        }
        if (toLowerCase.endsWith(".torrent")) {
            return Byte.valueOf((byte) 9);
        }
        // An empty name reaches this line and gives 0.
        return toLowerCase.endsWith(".ucl") ? Byte.valueOf((byte) 8) : Byte.valueOf((byte) 0);
    }
}
