/*
 * Checks file kinds found from the extension of a name, path or URL, and that a MIME type can
 * settle what an extension cannot.
 */
package com.uc.base.util.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MimeTypeUtilTest {
    @Test
    public void filesAreKnownByTheirExtension() {
        // The query is dropped, a dot in a directory name is ignored, and the extension is
        // lowercased.
        assertEquals("mkv", MimeTypeUtil.getExtension("http://h.com/dir.v1/Film.MKV?t=1"));
        assertEquals("unknown", MimeTypeUtil.getFileFormat("http://h.com/dir.v1/film"));
        assertTrue(MimeTypeUtil.isVideo("a.m3u8"));
        assertTrue(MimeTypeUtil.isVideo("http://h.com/v/clip.mp4#t=10"));
        assertTrue(MimeTypeUtil.isAudio("/sdcard/Music/Song #1.mp3"));
        assertTrue(MimeTypeUtil.isAudio("b.flac"));
        assertFalse(MimeTypeUtil.isMediaFileName("c.apk"));
        assertEquals(MimeTypeUtil.MIME_APK, MimeTypeUtil.guessMimeType("c.APK"));
        // "bin" says nothing about the content, so the audio MIME type makes it playable.
        assertTrue(MimeTypeUtil.isPlayableMedia("bin", "audio/mpeg"));
    }
}
