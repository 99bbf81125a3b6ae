/*
 * Opens one list window at a time for either the cached videos or the play history, refills its
 * rows whenever the video manager reports a change, and turns a tapped row into a MediaTask sent
 * out as PLAY_VIDEO. handleMessage sets the history flag and the window before calling fill, and
 * fill reads that flag on every later refill as well. onStatusChanged refills only while the
 * window field is set, and onWindowExitEvent clears it. The controller is both the window's event
 * listener and every row's click listener, and registers itself as the manager's observer when it
 * is built.
 */
package com.uc.browser.media.myvideo;

import android.os.Message;
import android.view.View;

import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.media.mediaplayer.LocalSourceMode;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.data.VideoItem;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.manager.ObservableVideoManager;
import com.uc.browser.media.myvideo.model.PlayRecord;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The My videos lists: the refresh of the my-video window scans the device for videos, its
 * cached row opens the cached videos (finished downloads, then the videos found) and its history
 * row the play history. A tap on a video plays it (PLAY_VIDEO); an open list follows the changes.
 */
public final class MyVideoWindowController extends EmptyWindowListener implements View.OnClickListener,
        ObservableVideoManager {
    /**
     * The open list window, or null once it has exited; onStatusChanged uses null to skip
     * refilling.
     */
    private MyVideoListWindow window;
    /**
     * Which list the window shows; fill reads it on each refill, so it must be set before the
     * first fill.
     */
    private boolean history;

    public MyVideoWindowController(FrameworkContext context) {
        super(context);
        // The controller stays registered; every status change of the video manager comes back
        // through onStatusChanged.
        DownloadTaskStore.getVideoManager().addObserver(this);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MessageIds.REFRESH_ACTION) {
            // The refresh only starts the scan; the rows change later, when the manager reports a
            // status change.
            DownloadTaskStore.getInstance().scanDownloadedVideos();
        } else if (message.what == MessageIds.DOWNLOAD_CLICK || message.what == MessageIds.HISTORY_CLICK) {
            // Each click builds a new window and replaces the reference to any earlier one.
            history = message.what == MessageIds.HISTORY_CLICK;
            window = new MyVideoListWindow(mContext, this,
                    ThemeResources.getString(history ? "my_video_history" : "my_video_cached"), this);
            // Rows are filled before the push, so the window appears with its content.
            fill();
            mWindowMgr.pushWindow(window, true);
        }
    }

    private void fill() {
        // Clearing first makes a refill replace the rows; without it every status change would
        // append duplicates.
        window.clear();
        if (history) {
            // Iterates over a copy of the records; the row's subtext is the video url, or the page
            // url when that is null.
            for (Object o : new ArrayList(DownloadTaskStore.getPlayRecordManager().recordList.records)) {
                PlayRecord record = (PlayRecord) o;
                window.addRow(record.title, record.url != null ? record.url : record.pageUrl, record);
            }
            // The history list stops here and shows no downloads or device videos.
            return;
        }
        // Finished downloads come first and the scanned device videos after them; a download's
        // subtext is its local path, else its file path.
        for (Object o : DownloadTaskStore.getFinishedDownloads()) {
            DownloadTaskInfo info = (DownloadTaskInfo) o;
            window.addRow(info.title, info.localPath != null ? info.localPath : info.filePath, info);
        }
        List videos = DownloadTaskStore.getVideoManager().dataSource.videos;
        // Holds the video list's own lock while iterating; this keeps out only code that locks the
        // same list.
        synchronized (videos) {
            for (Object o : videos) {
                VideoItem item = (VideoItem) o;
                window.addRow(item.title, item.path, item);
            }
        }
    }

    @Override
    public void onStatusChanged() {
        // Null after the window exits, so changes arriving then are ignored.
        if (window != null) {
            fill();
        }
    }

    @Override
    public void onWindowExitEvent(boolean nextWindowNeedPreviousWindow) {
        // Cleared before the base handling so later status changes no longer refill a closed
        // window.
        window = null;
        super.onWindowExitEvent(nextWindowNeedPreviousWindow);
    }

    /** Plays the tapped video: a file on the device, else the video's address. */
    @Override
    public void onClick(View row) {
        // The tag set by addRow: a VideoItem, a DownloadTaskInfo or a PlayRecord.
        Object video = row.getTag();
        MediaTask task = new MediaTask();
        String url;
        if (video instanceof VideoItem) {
            url = ((VideoItem) video).path;
            task.title = ((VideoItem) video).title;
        } else if (video instanceof DownloadTaskInfo) {
            DownloadTaskInfo info = (DownloadTaskInfo) video;
            url = info.localPath != null ? info.localPath : info.filePath;
            task.title = info.title;
        } else {
            // Any other tag is taken as a play record, the only kind that also carries a page url.
            PlayRecord record = (PlayRecord) video;
            url = record.url;
            task.title = record.title;
            task.pageUrl = record.pageUrl;
        }
        task.addVideoUrl(url);
        // A url starting with "/" is played as a local file: "/sdcard/a.mp4" gets page url
        // "local:/sdcard/a.mp4", local file mode and the local source, replacing a record's page
        // url; anything else, a null url included, is played as an http video.
        if (url != null && url.startsWith("/")) {
            task.pageUrl = "local:" + url;
            task.localMode = LocalSourceMode.LOCAL_FILE;
            task.source = MediaSource.local;
        } else {
            task.source = MediaSource.httpVideo;
        }
        // The task travels in the second slot of the message's object array; the first is left
        // null.
        mDispatcher.sendMessage(MessageIds.PLAY_VIDEO, 0, 0, new Object[]{null, task});
    }
}
