package com.uc.browser.business.sharecommon;

import android.content.Intent;

import com.uc.browser.business.share.ShareIntentHelper;

/** Tells a share that goes out as text from one that carries a file. */
public final class ShareTypeChecker {
    private ShareTypeChecker() {
    }

    /** A text MIME type, or no file to send, makes it a text share. */
    public static boolean isTextShare(Intent intent) {
        String type = ShareIntentHelper.getMimeType(intent);
        String path = ShareIntentHelper.getFilePath(intent);
        return (type != null && type.startsWith("text/")) || path == null || path.length() == 0;
    }
}
