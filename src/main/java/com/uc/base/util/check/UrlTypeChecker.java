package com.uc.base.util.check;

import com.uc.base.util.temp.MimeTypeUtil;

/**
 * Whether the browser opens a download itself: web pages, media it plays and app packages.
 */
public final class UrlTypeChecker {
    private UrlTypeChecker() {
    }

    public static boolean isSupported(String url, String mimeType) {
        if (url == null) {
            return false;
        }
        if (mimeType == null) {
            return false;
        }
        return mimeType.startsWith("text/html") || mimeType.startsWith("video/") || mimeType.startsWith("audio/")
                || MimeTypeUtil.MIME_APK.equals(mimeType);
    }
}
