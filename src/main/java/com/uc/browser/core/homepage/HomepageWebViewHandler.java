package com.uc.browser.core.homepage;

import com.uc.base.util.temp.ShellCommandHelper;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebViewListener;

/**
 * The web view listener of a homepage card. It turns the view's events into the card's: a link
 * the page opens goes to handleUrl, a finished page to onViewUpdated (viewId names the view), a
 * shell command of the page to invokeShellCommand. type is the kind of card it serves.
 */
public class HomepageWebViewHandler extends WebViewListener {
    public int type;
    /** The id of the web view that was updated last. */
    protected int viewId;

    @Override
    public boolean shouldOverrideUrlLoading(ShellWebView webView, String url) {
        return url != null && handleUrl(url);
    }

    @Override
    public void onPageFinished(ShellWebView webView, String url) {
        if (webView != null && webView.getWebView() != null) {
            viewId = webView.getWebView().getId();
        }
        onViewUpdated();
    }

    /** The card's page was loaded or changed. */
    public void onViewUpdated() {
    }

    /** True when the url was taken care of and the card's view must not load it. */
    public boolean handleUrl(String url) {
        return false;
    }

    /** The page asks for a text with url as its start value. */
    public void showInputDialog(String url) {
    }

    public void onStateChanged(int state, int arg1, int arg2) {
    }

    /** The page opens toWinUrl in a new window; true when that was done. */
    public boolean openInNewWindow(ShellWebView webWindow, String toWinUrl) {
        return false;
    }

    /** Runs a shell command of the page; extra is the page's url. */
    public String invokeShellCommand(String command, String extra, String[] args) {
        return ShellCommandHelper.getInstance().handle(command, args, extra, 0);
    }
}
