package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.contextmenu.ContextMenuBuilder;

/**
 * What the web windows and their pages ask of the controller that owns them: links and context
 * menus, loads, downloads and the pages' script calls.
 */
public interface WebWindowListener {
    /** A link or image of the context menu was acted on in the window showing pageUrl. */
    void onLinkHandled(ContextMenuTarget menuTarget, BrowserWindow window, String pageUrl, String flag);

    /** Fills the context menu for what is under the touch. */
    void onContextMenuCreate(ContextMenuTarget menuTarget, ContextMenuBuilder menu, String pageUrl);

    /** The page goes on to url. */
    void openUrl(ShellWebView webView, String url);

    /** A load the page asks to be dispatched; true when it was taken. */
    boolean dispatchLoad(ShellWebView webView, String name);

    void addDownload(String url, String referer, String contentDisposition, String contentType, long size,
            boolean hideToolBar, boolean show, String path, String originalUrl, BrowserWindow window);

    void openAppealPage(BrowserWindow bw, int type);

    /** A script call from the page; the answer goes back to it. */
    String handleJsCall(BrowserWindow wp, String callback, String action, String[] params, String param);
}
