package com.uc.browser.core.download;

import android.graphics.Point;

import com.uc.browser.webwindow.BrowserWindow;

import java.util.HashMap;

/**
 * A request to download, as the page, a player or a panel makes it. The download controller turns
 * it into a DownloadTask and tells resultListener and callback how that went.
 */
public class DownloadRequest {
    public String url;
    public String originalUrl;
    public String fileName;
    public String savePath;
    public String path;
    public String filePath;
    public String mimeType;
    public String referer;
    public String userAgent;
    public String cookies;
    public String headers;
    public String title;
    public String pageUrl;
    public String pageTitle;
    public String postData;
    public String postBody;
    public boolean isPost;
    public boolean isIncognito;
    public long contentLength;
    public long fileSize;
    public long size;
    /** download_type and download_group (0: the user's downloads) of the task that is created. */
    public int taskType;
    public int silent;
    public int flags;
    public int source;
    public int kind;
    public DownloadType type;
    public DownloadType downloadType;
    public BrowserWindow window;
    /** Where the user touched to start the download (the page's last touch). */
    public Point anchorPoint;
    /** The file is an Android package (then window is the page it came from). */
    public boolean isApk;
    public boolean createDirectly;
    public boolean needSafeScan;
    public boolean autoStart;
    public boolean downloaded;
    public boolean fromBrowser;
    public boolean hideToolBar;
    public boolean show;
    public boolean isLocalFile;
    public boolean userTriggered;
    public int safeLevel;
    public String safeTip;
    /** Extras copied into the task (download_extra_*) when it is created. */
    public HashMap extraParams;
    public HashMap extras = new HashMap();
    public DownloadResultListener resultListener;
    public DownloadResultListener callback;
    public CreateTaskResult result;

    public DownloadRequest() {
    }

    public DownloadRequest(String url) {
        this.url = url;
    }

    public void onTaskCreated(DownloadTask task) {
        if (resultListener != null) {
            resultListener.onTaskCreated(this, task);
        }
        if (callback != null) {
            callback.onTaskCreated(this, task);
        }
    }

    /** Records why no task was created and tells the listeners. */
    public void setResult(CreateTaskResult result) {
        this.result = result;
        if (resultListener != null) {
            resultListener.onTaskCreateFailed(this, result);
        }
        if (callback != null) {
            callback.onTaskCreateFailed(this, result);
        }
    }
}
