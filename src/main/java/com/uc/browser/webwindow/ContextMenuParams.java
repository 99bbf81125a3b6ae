package com.uc.browser.webwindow;

import android.webkit.WebView;

/**
 * What a long press on a page hit: its kind (the values of WebView.HitTestResult), the link and
 * the image under it, and the height of the hit element (0 when unknown).
 */
public final class ContextMenuParams implements ContextMenuTarget {
    int hitType;
    String linkUrl;
    String imageUrl;
    public int height;
    /** The text selected on the page when the menu opened; null when none. */
    public String selectedText;
    /** The image under the press was not loaded (no-image mode or a failed load). */
    public boolean imageBlocked;
    /** The page lets the browser show its menu. */
    public boolean menuEnabled = true;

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

    @Override
    public final int getType() {
        return this.hitType;
    }

    @Override
    public final boolean hasLink() {
        return this.linkUrl != null || this.hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    @Override
    public final boolean hasImage() {
        return this.imageUrl != null;
    }

    @Override
    public final boolean isImageBlocked() {
        return this.imageBlocked;
    }

    /** Text can be selected anywhere but on an image or a link. */
    @Override
    public final boolean isSelectable() {
        return this.hitType == WebView.HitTestResult.UNKNOWN_TYPE || this.hitType == WebView.HitTestResult.EDIT_TEXT_TYPE;
    }

    @Override
    public final String getSelectedText() {
        return this.selectedText;
    }

    @Override
    public final boolean isMenuEnabled() {
        return this.menuEnabled;
    }
}
