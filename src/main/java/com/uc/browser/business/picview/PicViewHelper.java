package com.uc.browser.business.picview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.uc.browser.ExternalIntentHandler;
import com.uc.browser.InnerUCMobile;

import java.util.Locale;

/**
 * Takes a launch intent that views a picture: the picture opens in the browser's window, and the
 * entry activity is told that the intent is already routed.
 */
public final class PicViewHelper {
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private PicViewHelper() {
    }

    public static void handleIntent(Activity activity, Intent intent) {
        if (activity == null || !isPictureIntent(intent)) {
            return;
        }
        ExternalIntentHandler.process(intent);
        ExternalIntentHandler.setIntercepted(true);
        activity.startActivity(new Intent(activity, InnerUCMobile.class));
    }

    /** A VIEW of a file or content Uri whose type or name is a picture. */
    static boolean isPictureIntent(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return false;
        }
        Uri data = intent.getData();
        String scheme = data.getScheme();
        if (!"file".equals(scheme) && !"content".equals(scheme)) {
            return false;
        }
        String type = intent.getType();
        if (type != null) {
            return type.startsWith("image/");
        }
        String path = data.getPath() == null ? "" : data.getPath().toLowerCase(Locale.ENGLISH);
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
