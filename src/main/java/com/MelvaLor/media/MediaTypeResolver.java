/*
 * Maps a MIME type to a media type code in three steps. It searches the fixed video table by
 * substring, then the version-gated table, then the platform's hidden MediaFile helpers by
 * reflection. A null or empty type gives 1, no match gives 0, and a gated type refused on this SDK
 * gives -1.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.utils.UrlUtils;

public final class MediaTypeResolver {

    public static int getMediaType(String mimeType) {
        if (mimeType == null || mimeType.length() == 0) {
            return 1;
        }
        for (MimeTypeEntry mimetypeentry : MediaFileTypes.videoMimeTypes) {
            // The entry must contain the argument, so partial types match too: "mp4" hits
            // "video/mp4" and returns 20.
            if (mimetypeentry.mimeType.indexOf(mimeType) != -1) {
                return mimetypeentry.mediaType;
            }
        }
        int sdkVersion = UrlUtils.getSdkVersion();
        for (VersionedMimeTypeEntry versionedMimeTypeEntry : MediaFileTypes.hlsMimeTypes) {
            if (versionedMimeTypeEntry.mimeType.indexOf(mimeType) != -1) {
                // "mpegurl" finds "application/vnd.apple.mpegurl" and gives 2 on SDK 14 or higher.
                // Below that, it gives 2 unless the system player is current, and webm always
                // gives -1.
                if (sdkVersion >= versionedMimeTypeEntry.minVersion) {
                    return versionedMimeTypeEntry.mediaType;
                }
                // below the minimum version only non-webm types outside the system player are accepted
                if (mimeType.indexOf("webm") == -1
                        && !PlayerType.isSystem(MediaSystem.getCurrentSystem())) {
                    return versionedMimeTypeEntry.mediaType;
                }
                return -1;
            }
        }
        // The four handles are all set or all null, so checking one suffices. An audio, video or
        // playlist file type returns 10, and reflection errors fall through to 0.
        if (MediaFileTypes.fileTypeForMimeTypeMethod != null) {
            try {
                int fileType = (Integer) MediaFileTypes.fileTypeForMimeTypeMethod.invoke(null, mimeType);
                if (((Boolean) MediaFileTypes.isAudioFileTypeMethod.invoke(null, fileType)).booleanValue()
                        || ((Boolean) MediaFileTypes.isVideoFileTypeMethod.invoke(null, fileType)).booleanValue()
                        || ((Boolean) MediaFileTypes.isPlayListFileTypeMethod.invoke(null, fileType)).booleanValue()) {
                    return 10;
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }
}
