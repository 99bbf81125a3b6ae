/*
 * Holds the lookup data for MediaTypeResolver. It keeps two ordered MIME tables, where the first
 * entry whose string contains the queried type wins. It also keeps reflective handles to helpers
 * of the platform's hidden android.media.MediaFile class.
 */
package com.MelvaLor.media;

import java.lang.reflect.Method;

final class MediaFileTypes {

    static Method fileTypeForMimeTypeMethod;
    static Method isAudioFileTypeMethod;
    static Method isVideoFileTypeMethod;
    static Method isPlayListFileTypeMethod;

    static {
        try {
            // If any lookup fails, the catch nulls all four handles, so callers see either the
            // full set or none.
            Class mediaFileClass = Class.forName("android.media.MediaFile");
            fileTypeForMimeTypeMethod = mediaFileClass.getMethod("getFileTypeForMimeType",
                new Class[] { String.class });
            isAudioFileTypeMethod = mediaFileClass.getMethod("isAudioFileType",
                new Class[] { Integer.TYPE });
            isVideoFileTypeMethod = mediaFileClass.getMethod("isVideoFileType",
                new Class[] { Integer.TYPE });
            isPlayListFileTypeMethod = mediaFileClass.getMethod("isPlayListFileType",
                new Class[] { Integer.TYPE });
        } catch (Exception e) {
            isPlayListFileTypeMethod = null;
            isVideoFileTypeMethod = null;
            isAudioFileTypeMethod = null;
            fileTypeForMimeTypeMethod = null;
        }
    }

    /**
     * Order matters because matching is by substring; these entries map with no version check.
     */
    static MimeTypeEntry[] videoMimeTypes = {
        new MimeTypeEntry("video/3gpp", 20),
        new MimeTypeEntry("video/x-3gp", 20),
        new MimeTypeEntry("video/mp4", 20),
        new MimeTypeEntry("video/x-mp4", 20),
        new MimeTypeEntry("video/x-flv", 9)
    };

    // each entry needs SDK version 14 or higher
    static VersionedMimeTypeEntry[] hlsMimeTypes = {
        new VersionedMimeTypeEntry("video/webm", 11),
        new VersionedMimeTypeEntry("application/vnd.apple.mpegurl", 2),
        new VersionedMimeTypeEntry("application/mpegurl", 2),
        new VersionedMimeTypeEntry("application/x-mpegurl", 2)
    };
}
