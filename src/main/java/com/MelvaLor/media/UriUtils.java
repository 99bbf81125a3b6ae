package com.MelvaLor.media;

import android.net.Uri;

/** Address helpers of the media code. */
final class UriUtils {
    private UriUtils() {
    }

    /** The address as a request can take it: spaces escaped, the rest as it was. */
    static String toRequestUri(Uri uri) {
        return uri.toString().replace(" ", "%20");
    }
}
