package com.uc.browser.business.sharecore;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** What a share target row holds: the target's intent, the share intent, and how it is shown. */
public final class ShareTargetData {
    private static final Set<String> MESSAGING_PACKAGES = new HashSet<String>(Arrays.asList(
            "com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging"));

    /** The intent that starts the target. */
    public Intent intent;
    /** The share intent whose extras are sent. */
    public Intent extraIntent;
    public Bitmap iconBitmap;
    public String title;
    public int type;
    public String packageName;

    /** True for the system messaging apps. */
    public static boolean isKnownPackage(String packageName) {
        return packageName != null && MESSAGING_PACKAGES.contains(packageName);
    }
}
