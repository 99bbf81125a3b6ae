package com.uc.browser.core.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.media.constant.MediaKeys;
import com.uc.browser.media.constant.MediaSource;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Opens a local file: a video or a song in the browser's player (1815, which hands it on as
 * PLAY_VIDEO), anything else in the viewer that the system has for its type. Controller 42 takes
 * 1294 (obj: a map with "open_media_key_uri", a path or a file:// address, from downloads, the file
 * manager and the address bar; a skin or wallpaper package goes to the skin window) and 1412 (obj: the DownloadTask of a finished video). Controller 96
 * takes 1742 (obj: the paths of the downloaded media, arg1: the index of the one clicked) and 1743
 * and 1744 (obj: the path of a picture from the file manager or the file chooser).
 */
public final class FileOpenController extends AbstractHandler {
    public FileOpenController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1294 && msg.obj instanceof Map) {
            open((String) ((Map) msg.obj).get("open_media_key_uri"));
        } else if (msg.what == 1412 && msg.obj instanceof DownloadTask) {
            DownloadTask task = (DownloadTask) msg.obj;
            open(task.getString("download_taskpath") + task.getString("download_taskname"));
        } else if (msg.what == 1742 && msg.obj instanceof List) {
            List paths = (List) msg.obj;
            if (msg.arg1 >= 0 && msg.arg1 < paths.size()) {
                open((String) paths.get(msg.arg1));
            }
        } else if ((msg.what == 1743 || msg.what == 1744) && msg.obj instanceof String) {
            open((String) msg.obj);
        }
    }

    /**
     * The uri is a path, or a file:// address whole or url-encoded ("file%3a%2f%2f"). A file that is
     * no longer in storage is not opened: the user is told that it does not exist (577).
     */
    private void open(String uri) {
        if (uri == null) {
            return;
        }
        String path = uri;
        String lower = uri.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("file://")) {
            path = uri.substring("file://".length());
        } else if (lower.startsWith("file%3a%2f%2f")) {
            path = uri.substring("file%3a%2f%2f".length());
        }
        File file = new File(Uri.decode(path));
        if (!file.exists()) {
            ToastManager.getInstance().showToast(ThemeResources.getString(577), 0);
            return;
        }
        String extension = MimeTypeUtil.getExtension(path);
        // A skin is installed by the skin window (1091), a wallpaper package set by it (1092).
        if ("uct".equalsIgnoreCase(extension) || "ucw".equalsIgnoreCase(extension)) {
            mDispatcher.sendMessage("uct".equalsIgnoreCase(extension) ? 1091 : 1092, 0, 0, Uri.decode(path));
            return;
        }
        String mimeType = MimeTypeUtil.getInstance().getMimeTypeByExtension(extension);
        if (MimeTypeUtil.isPlayableMedia(extension, mimeType)) {
            // 1815 decodes the path itself.
            HashMap<String, Object> video = new HashMap<String, Object>();
            video.put(MediaKeys.VIDEO_URL, path);
            video.put(MediaKeys.SOURCE_TYPE, MediaSource.local);
            mDispatcher.sendMessage(1815, 0, 0, video);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StatsModel.addCustomStats("dl_open_fail");
        }
    }
}
