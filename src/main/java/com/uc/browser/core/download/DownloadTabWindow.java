package com.uc.browser.core.download;

import android.content.Context;

import com.uc.framework.ControllerCallback;
import com.uc.framework.TabWindow;

/** The download window: its tabs are the download page and the files, its popups the download notices. */
public final class DownloadTabWindow extends TabWindow {
    public DownloadTabWindow(Context context, ControllerCallback window) {
        super(context, window);
    }
}
