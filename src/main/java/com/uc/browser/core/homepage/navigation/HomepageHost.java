package com.uc.browser.core.homepage.navigation;

import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.uc.browser.core.homepage.specsite.HomepageCardData;
import com.uc.browser.webwindow.LoadRequest;
import com.uc.framework.ui.widget.contextmenu.ContextMenuManager;

/**
 * Callbacks through which the search view reaches its owner.
 */
public interface HomepageHost {

    /**
     * @param url url to load
     */
    void loadUrl(String url);

    /**
     * @param url url to load
     * @param source source of the request
     */
    void openUrl(String url, String source);

    void refreshItems();

    /**
     * Called when the folding bar reports it has no items.
     */
    void dismissPanel();

    /**
     * @param item item to remove
     */
    void removeItem(HomepageCardData item);

    /**
     * @param item item to load
     */
    void loadItem(HomepageCardData item);

    /**
     * @param item item to attach
     * @param type type to attach
     */
    void attachItem(HomepageCardData item, int type);

    /**
     * @param data load request
     */
    void onRequest(LoadRequest data);

    /**
     * @param data load request
     * @param extra multiple extra info
     */
    void onRequestHeaders(LoadRequest data, String[] extra);

    void onSyncResult(IGenenalSyncResult ret);

    void search(String text);

    void onCursorMoved(WebChromeClient.MoveCursorToTextInputResult moveResult);

    /**
     * Its adapter is cleared and refilled on every long press.
     */
    ContextMenuManager getContextMenu();

    /**
     * May return null or a view that already has a parent; the search view adds only an unparented
     * one.
     */
    View getBannerView();

    void setBannerView(View view);
}
