/*
 * Reads only the shared file's image header for its pixel size and accepts the image when its
 * width and aspect ratio fit limits taken from the screen.
 */
package com.uc.browser.doodle;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareIntentHelper;

public final class ImageSizeChecker {

    /** 判断图片大小是否满足要求，过滤掉过窄和过长的。 */
    public static boolean isValidImage(Intent shareIntent) {
        boolean valid = false;
        String path = ShareIntentHelper.getFilePath(shareIntent);
        if (StringUtil.isNotEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixels are loaded and just outWidth and outHeight
            // are filled.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The width must be at least half the screen width; for example, on a 1080-wide screen
            // that is 540.
            if (options.outWidth != 0 && options.outHeight != 0 && options.outWidth >= ScreenMetrics.width / 2) {
                if (options.outHeight > options.outWidth) {
                    // Portrait images may be at most 1.5 times as elongated as the screen: on a
                    // 1080x1920 screen the limit is about 2.67, so 1080x3000 (2.78) fails.
                    if (!((double) options.outHeight / options.outWidth
                            > (double) ScreenMetrics.height / ScreenMetrics.width * 1.5d)) {
                        valid = true;
                    }
                } else if (options.outWidth <= options.outHeight * 2) {
                    valid = true;
                }
            }
        }
        return valid;
    }

}
