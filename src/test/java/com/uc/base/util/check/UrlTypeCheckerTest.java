/*
 * Checks which URL and MIME type pairs the browser handles itself: HTML with a charset, video and
 * the APK type pass, while a ZIP type and a missing type do not.
 */
package com.uc.base.util.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.base.util.temp.MimeTypeUtil;

import org.junit.Test;

public class UrlTypeCheckerTest {
    @Test
    public void theBrowserOpensPagesMediaAndPackagesItself() {
        assertTrue(UrlTypeChecker.isSupported("http://h.com/a", "text/html; charset=utf-8"));
        assertTrue(UrlTypeChecker.isSupported("http://h.com/v", "video/mp4"));
        assertTrue(UrlTypeChecker.isSupported("http://h.com/a.apk", MimeTypeUtil.MIME_APK));
        assertFalse(UrlTypeChecker.isSupported("http://h.com/a.zip", "application/zip"));
        assertFalse(UrlTypeChecker.isSupported("http://h.com/a", null));
    }
}
