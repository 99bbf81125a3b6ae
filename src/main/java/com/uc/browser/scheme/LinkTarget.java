package com.uc.browser.scheme;

import android.net.Uri;

/**
 * Reads the page a "ucweb://" link asks the browser to open: its "url" parameter, e.g.
 * ucweb://open?url=http%3A%2F%2Fexample.com gives http://example.com.
 */
public final class LinkTarget {
    private LinkTarget() {
    }

    /** The page to load, or null when the link names none. */
    public static String resolve(Uri uri) {
        if (uri == null || !"ucweb".equalsIgnoreCase(uri.getScheme()) || uri.isOpaque()) {
            return null;
        }
        String url = uri.getQueryParameter("url");
        return url != null && url.trim().length() > 0 ? url.trim() : null;
    }
}
