/*
 * Passes web chrome callbacks from a page on to the owning HomepageSearchView's host. Request,
 * request-header and cursor-move events go through only when owner.host is non-null. Form data
 * goes to the base class and, while IconCache reports an icon size of zero, also to
 * IconCache.updateAll.
 */
package com.uc.browser.core.homepage.navigation;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.IconCache;
import com.uc.browser.webwindow.LoadRequest;
import com.uc.browser.webwindow.ChromeClientCallback;

import java.util.HashMap;

final class ForwardingWebListener extends ChromeClientCallback {
    final HomepageSearchView owner;

    ForwardingWebListener(HomepageSearchView webview) {
        this.owner = webview;
    }

    /**
     * The byte argument is not used; this just calls the one-argument constructor.
     */
    ForwardingWebListener(HomepageSearchView bar, byte flag) {
        this(bar);
    }

    @Override
    public final void onRequest(LoadRequest request) {
        if (this.owner.host != null) {
            this.owner.host.onRequest(request);
        }
    }

    @Override
    public final void onFormData(HashMap formDataMap) {
        super.onFormData(formDataMap);
        if (IconCache.getInstance().getIconSize() == 0) {
            IconCache.getInstance().updateAll(formDataMap);
        }
    }

    @Override
    public final void onRequestHeaders(LoadRequest request, String[] array) {
        if (this.owner.host != null) {
            this.owner.host.onRequestHeaders(request, array);
        }
    }

    @Override
    public final void onCursorMoved(WebChromeClient.MoveCursorToTextInputResult result) {
        if (this.owner.host != null) {
            this.owner.host.onCursorMoved(result);
        }
    }
}
