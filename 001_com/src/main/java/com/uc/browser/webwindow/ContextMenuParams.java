package com.uc.browser.webwindow;

import android.webkit.WebView;

/**
 * What a long press on a page hit: its kind (the values of WebView.HitTestResult), the link and
 * the image under it, and the height of the hit element (0 when unknown).
 */
public final class ContextMenuParams {
    int hitType;
    String linkUrl;
    String imageUrl;
    public int height;

    public ContextMenuParams(int hitType, String extra) {
        this.hitType = hitType;
        if (hitType == WebView.HitTestResult.IMAGE_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            this.imageUrl = extra;
        } else if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            this.linkUrl = extra;
        }
    }

    public final int getHitType() {
        return this.hitType;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
