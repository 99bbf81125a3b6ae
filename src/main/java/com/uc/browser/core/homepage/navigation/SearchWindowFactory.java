/*
 * Supplies the folding bar with per-web-view callbacks tied to the search view: a new
 * HomepageEventHandler for each listener request, a new ForwardingWebListener for chrome events,
 * and the view's one shared long-click listener.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.View;

import com.uc.browser.core.homepage.HomepageWebManager;
import com.uc.browser.core.homepage.HomepageWebViewHandler;
import com.uc.browser.webwindow.ChromeClientCallback;
import com.uc.browser.webwindow.WebViewListener;

final class SearchWindowFactory implements HomepageWebManager {
    final HomepageSearchView owner;

    SearchWindowFactory(HomepageSearchView owner) {
        this.owner = owner;
    }

    /**
     * Impl HomepageWebManager iface.
     */
    @Override
    public final WebViewListener createWebViewListener(int type) {
        // Each listener is a fresh handler for the owner, carrying the type given by the caller.
        HomepageWebViewHandler handler = new HomepageEventHandler(owner);
        handler.type = type;
        return handler;
    }

    /**
     * Impl HomepageWebManager iface.
     */
    @Override
    public final ChromeClientCallback createChromeClientListener() {
        return new ForwardingWebListener(owner);
    }

    /**
     * Impl HomepageWebManager iface.
     */
    @Override
    public final View.OnLongClickListener getLongClickListener() {
        return owner.longClickListener;
    }
}
