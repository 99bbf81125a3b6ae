package com.uc.base.util.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.framework.theme.ThemeResources;

/**
 * Icons of files: the icon of an APK's app, or the theme's icon of the file's kind.
 */
public final class FileIcons {
    private FileIcons() {
    }

    /** The icon of the app in the APK, or null when it cannot be read. */
    public static Drawable getApkIcon(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }

    /** The theme's icon of the file's kind: apk, video, audio, image, pdf, web page, archive, document or other. */
    public static Drawable getIcon(String path) {
        return ThemeResources.getDrawable(getIconName(path));
    }

    public static Drawable getFileIcon(String path) {
        return getIcon(path);
    }

    public static String getIconName(String path) {
        String ext = MimeTypeUtil.getExtension(path);
        String mime = MimeTypeUtil.getInstance().getMimeTypeByExtension(ext);
        if (MimeTypeUtil.isApk(path)) {
            return "fileicon_apk.png";
        }
        if (MimeTypeUtil.isVideo(path)) {
            return "fileicon_video.png";
        }
        if (MimeTypeUtil.isAudio(path)) {
            return "fileicon_audio.png";
        }
        if (mime != null && mime.startsWith("image/")) {
            return "fileicon_image.png";
        }
        if ("pdf".equals(ext)) {
            return "fileicon_pdf.png";
        }
        if ("htm".equals(ext) || "html".equals(ext) || "mht".equals(ext)) {
            return "fileicon_webpage.png";
        }
        if ("zip".equals(ext) || "rar".equals(ext) || "7z".equals(ext) || "gz".equals(ext) || "tar".equals(ext)) {
            return "fileicon_compressfile.png";
        }
        if ((mime != null && mime.startsWith("text/")) || "doc".equals(ext) || "docx".equals(ext)
                || "xls".equals(ext) || "xlsx".equals(ext) || "ppt".equals(ext) || "pptx".equals(ext)) {
            return "fileicon_document.png";
        }
        return "fileicon_default.png";
    }
}
