package com.uc.browser.webwindow;

/**
 * What a long press on a page is on, as the context menu needs it (ContextMenuParams): its kind
 * (the values of HitTestResultApi.getType), its link, image and selected text.
 */
public interface ContextMenuTarget {
    int getType();

    boolean hasLink();

    boolean hasImage();

    /** The image was not loaded (no-image mode or a failed load). */
    boolean isImageBlocked();

    String getLinkUrl();

    String getImageUrl();

    /** Its text can be selected. */
    boolean isSelectable();

    String getSelectedText();

    /** The page lets the browser show its menu. */
    boolean isMenuEnabled();
}
