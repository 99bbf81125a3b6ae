/*
 * Downloads an image over HTTP and decodes it into a drawable. It gives null for an empty address,
 * a reply other than 200, data that can't be decoded, or any exception. Both timeouts are 15
 * seconds, and the stream and connection are released on every path.
 */
package com.uc.browser.business.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.base.util.assistant.ErrorReporter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a banner's icon. Runs off the UI thread; null when the icon cannot be had. */
public final class IconLoader {
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    static final int TIMEOUT = 15000;

    private IconLoader() {
    }

    public static Drawable loadIcon(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 returns null without reading the body, and the finally
            // block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it can't decode, and that case also returns null.
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        } catch (Exception e) {
            ErrorReporter.report();
            return null;
        } finally {
            // Close errors are reported but not rethrown, so the value already chosen is still
            // returned.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
