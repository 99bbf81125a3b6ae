package com.uc.browser.webwindow;

/**
 * A page save the user asked for (FileChooseCallback), kept by its request id until the web view
 * reports back (WebWindowClient.onFullscreenChanged): then the listener hears the result.
 */
public final class DownloadTask {
    /** Hears how the save ended. */
    public interface Listener {
        void onComplete(Object data);

        void onCancel();
    }

    public String filePath;
    /** 0: the page as a web archive, 1: the page's own file. */
    public int saveType;
    public Listener listener;
    public Object data;
}
