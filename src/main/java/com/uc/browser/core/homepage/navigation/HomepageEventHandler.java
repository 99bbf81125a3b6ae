/*
 * Handles web-view events for the HomepageSearchView owner. When a view updates, it finds the card
 * holding that web view and turns off its loading state. Extension URLs are rewritten and opened
 * through the owner's host, and input dialogs hand their text to InputDialogCallback. Three shell
 * commands are handled here, and any other command goes to the base class.
 */
package com.uc.browser.core.homepage.navigation;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.base.util.temp.ShellCommandHelper;
import com.uc.browser.core.homepage.HomepageWebCard;
import com.uc.browser.core.homepage.HomepageWebViewHandler;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.ui.widget.dialog.InputDialog;

import java.util.Iterator;

final class HomepageEventHandler extends HomepageWebViewHandler {
    final HomepageSearchView owner;

    HomepageEventHandler(HomepageSearchView webview) {
        this.owner = webview;
    }

    HomepageEventHandler(HomepageSearchView bar, byte flag) {
        this(bar);
    }

    @Override
    public final void onViewUpdated() {
        super.onViewUpdated();
        // Walks the folding bar's items looking for the card whose web view id matches this
        // handler's viewId; null items are skipped, and if nothing matches the card is null.
        HomepageFoldingBar adapter = this.owner.suggestionAdapter;
        int viewId = this.viewId;
        Iterator iterator = adapter.items.iterator();
        HomepageWebCard card;
        // find the card whose web view carries the given id
        while (true) {
            if (!iterator.hasNext()) {
                card = null;
                break;
            }
            FoldingItemView item = (FoldingItemView) iterator.next();
            if (item == null) {
                continue;
            }
            card = item.content;
            if (card != null && card.getWebView() != null && card.getWebView().getId() == viewId) {
                break;
            }
        }
        if (card != null && card.controller != null) {
            card.controller.setLoading(false);
        }
    }

    @Override
    public final boolean handleUrl(String url) {
        // Every URL goes to UrlHandler first, before the prefix checks decide what this method
        // returns.
        new UrlHandler(null).handleUrl(null, url, this.owner.getContext(), 1);
        // Only these five ext prefixes count as handled and return true; any other URL returns
        // false.
        if (url.startsWith("ext:as:") || url.startsWith("ext:es:") || url.startsWith("ext:a:") || url.startsWith("ext:e:") || url.startsWith("ext:ns:")) {
            if (url.startsWith("ext:as:") || url.startsWith("ext:es:")) {
                // drop the part between the scheme prefix and the next colon, then keep a market link if present
                int colonIndex = url.indexOf(":", 7);
                if (colonIndex != -1) {
                    // Keeps "ext:a" or "ext:e" and joins it to the rest, so "ext:as:x:y" becomes
                    // "ext:a:y".
                    url = url.substring(0, 5) + url.substring(colonIndex);
                }
                // When a market link is embedded anywhere, only that link is kept and everything
                // before it is dropped.
                int beginIndex = url.indexOf("market://");
                if (beginIndex != -1) {
                    url = url.substring(beginIndex);
                }
            } else if (url.startsWith("ext:ns:")) {
                int beginIndex = url.indexOf("market://");
                if (beginIndex != -1) {
                    url = url.substring(beginIndex);
                }
            }
            // The current window URL, or null when there is no window, is passed on as the source
            // of the request.
            ShellWebView callback = this.owner.getWebWindow();
            String source = callback != null ? callback.getUrl() : null;
            this.owner.host.openUrl(url, source);
            return true;
        }
        return false;
    }

    @Override
    public final void showInputDialog(String url) {
        // Confirmed text goes back through InputDialogCallback to this handler's owner window.
        InputDialog inputDialog = new InputDialog(this.owner.getContext(), true, url);
        inputDialog.listener = new InputDialogCallback(this);
        inputDialog.show();
    }

    @Override
    public final void onStateChanged(int state, int arg1, int arg2) {
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        this.owner.host.onSyncResult(iGenenalSyncResult);
    }

    @Override
    public final boolean openInNewWindow(ShellWebView webWindow, String toWinUrl) {
        this.owner.host.openUrl(toWinUrl, null);
        return true;
    }

    @Override
    public final String invokeShellCommand(String command, String extra, String[] args) {
        // Only these three commands are handled here; any other command goes to the base
        // implementation.
        if ("shell.page_share".equals(command)) {
            ShellCommandHelper.getInstance();
            ShellCommandHelper.sharePage(args, extra);
        } else if ("shell.copyUCBrowserText".equals(command)) {
            ShellCommandHelper.getInstance().copyText(command, args, null, 0);
        } else if ("shell.saveFile".equals(command)) {
            ShellCommandHelper.getInstance();
            ShellCommandHelper.saveFile(args);
        } else {
            super.invokeShellCommand(command, extra, args);
        }
        return "";
    }
}
