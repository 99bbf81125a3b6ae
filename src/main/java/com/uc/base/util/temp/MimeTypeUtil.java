package com.uc.base.util.temp;

import android.webkit.MimeTypeMap;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * MIME types and kinds of files, from their names or extensions (the platform's MIME table).
 */
public final class MimeTypeUtil {
    public static final String MIME_APK = "application/vnd.android.package-archive";

    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "3g2", "avi", "mkv", "flv", "rmvb", "rm",
            "wmv", "mov", "m4v", "mpg", "mpeg", "ts", "m3u8", "webm", "f4v", "asf", "vob"};
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "aac", "m4a", "wav", "wma", "ogg", "amr", "flac",
            "ape", "mid", "midi"};

    private static final MimeTypeUtil instance = new MimeTypeUtil();

    private MimeTypeUtil() {
    }

    public static MimeTypeUtil getInstance() {
        return instance;
    }

    // --- names

    /** The extension of a file name or path in lower case, without the dot; "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        String s = name;
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        // A URL's fragment follows '#'; in a file's name '#' is a character like any other.
        cut = name.indexOf("://") > 0 ? s.indexOf('#') : -1;
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        int slash = s.lastIndexOf('/');
        if (slash >= 0) {
            s = s.substring(slash + 1);
        }
        int dot = s.lastIndexOf('.');
        return dot >= 0 && dot < s.length() - 1 ? s.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    /** The format of a played file: its extension, or "unknown". */
    public static String getFileFormat(String uri) {
        String ext = getExtension(uri);
        return ext.length() == 0 ? "unknown" : ext;
    }

    public static String getLocalFileFormat(String path) {
        return getFileFormat(path);
    }

    private static boolean in(String[] list, String ext) {
        for (String s : list) {
            if (s.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideo(String name) {
        return in(VIDEO_EXTENSIONS, getExtension(name));
    }

    public static boolean isAudio(String name) {
        return in(AUDIO_EXTENSIONS, getExtension(name));
    }

    public static boolean isApk(String name) {
        return "apk".equals(getExtension(name));
    }

    public static boolean isVideoFile(String path) {
        return isVideo(path);
    }

    public static boolean isAudioFile(String path) {
        return isAudio(path);
    }

    public static boolean isApkFile(String path) {
        return isApk(path);
    }

    public static boolean isMediaFileName(String name) {
        return isVideo(name) || isAudio(name);
    }

    // The download statistics count opened files by kind: 42 video, 47 audio, 52 packages.

    public static boolean isDl42Type(String name) {
        return isVideo(name);
    }

    public static boolean isDl47Type(String name) {
        return isAudio(name);
    }

    public static boolean isDl52Type(String name) {
        return isApk(name);
    }

    /** The MIME type of a file name, or null when it is not known. */
    public static String guessMimeType(String name) {
        return instance.getMimeTypeByExtension(getExtension(name));
    }

    /** Media the browser's player plays: video or audio by extension or by MIME type. */
    public static boolean isPlayableMedia(String extension, String mimeType) {
        if (in(VIDEO_EXTENSIONS, extension) || in(AUDIO_EXTENSIONS, extension)) {
            return true;
        }
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/"));
    }

    /** Content that goes to another app rather than the download list: packages of app stores. */
    public static boolean isHandledExternally(String mimeType, String url) {
        return url != null && url.startsWith("market://");
    }

    // --- the table

    public String getMimeTypeByExtension(String extension) {
        if (extension == null || extension.length() == 0) {
            return null;
        }
        String ext = extension.toLowerCase(Locale.ENGLISH);
        if ("apk".equals(ext)) {
            return MIME_APK;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /** The MIME type of an extension or of a file name. */
    public String getMimeType(String nameOrExtension) {
        if (nameOrExtension == null) {
            return null;
        }
        String ext = nameOrExtension.indexOf('.') >= 0 || nameOrExtension.indexOf('/') >= 0
                ? getExtension(nameOrExtension) : nameOrExtension;
        return getMimeTypeByExtension(ext);
    }

    /** The MIME type of the file a URL names, or "" when it is not known. */
    public String getMimeTypeFromUrl(String url) {
        String type = getMimeTypeByExtension(getExtension(url));
        return type == null ? "" : type;
    }

    /** The extensions of a MIME type (empty when it is not known). */
    public Set<String> getExtensions(String mimeType) {
        HashSet<String> set = new HashSet<String>();
        if (MIME_APK.equals(mimeType)) {
            set.add("apk");
        } else if (mimeType != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (ext != null) {
                set.add(ext);
            }
        }
        return set;
    }
}
