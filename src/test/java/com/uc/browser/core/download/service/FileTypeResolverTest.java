/*
 * Checks that FileTypeResolver maps a file name to a byte category from its last suffix, whatever
 * its case, and that the mapping holds under a Turkish default locale.
 */
package com.uc.browser.core.download.service;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class FileTypeResolverTest {
    @Test
    public void namesFallIntoTheirCategoryByLastSuffix() {
        assertEquals(1, FileTypeResolver.getFileType("app.apk").byteValue());
        // Upper-case suffixes map like lower-case ones: "MP4" gives 2.
        assertEquals(2, FileTypeResolver.getFileType("CLIP.MP4").byteValue());
        assertEquals(3, FileTypeResolver.getFileType("song.flac").byteValue());
        assertEquals(3, FileTypeResolver.getFileType("song.aac").byteValue());
        assertEquals(4, FileTypeResolver.getFileType("photo.jpeg").byteValue());
        // Only the last suffix counts: "clip.mp4.txt" is 5 (the ".txt" category), not 2.
        assertEquals(5, FileTypeResolver.getFileType("clip.mp4.txt").byteValue());
        assertEquals(6, FileTypeResolver.getFileType("skin.uct").byteValue());
        assertEquals(7, FileTypeResolver.getFileType("pack.7z").byteValue());
        assertEquals(8, FileTypeResolver.getFileType("lang.ucl").byteValue());
        assertEquals(9, FileTypeResolver.getFileType("file.torrent").byteValue());
        // A name with no dot falls back to category 0.
        assertEquals(0, FileTypeResolver.getFileType("readme").byteValue());
    }

    @Test
    public void anUpperCaseIKeepsItsCategoryUnderATurkishLocale() {
        Locale before = Locale.getDefault();
        // Under Turkish rules String.toLowerCase() turns 'I' into a dotless 'ı', so "TIF" lowered
        // with the default locale would become "tıf" and miss the "tif" entry. Categories 4 and 7
        // therefore show the resolver lowers case without depending on the locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(4, FileTypeResolver.getFileType("PHOTO.TIF").byteValue());
            assertEquals(7, FileTypeResolver.getFileType("DISC.ISO").byteValue());
        } finally {
            // The default locale is JVM-wide, so it is restored in finally even when an assertion
            // fails.
            Locale.setDefault(before);
        }
    }
}
