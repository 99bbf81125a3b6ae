package com.uc.browser.business.share.doodle;

/**
 * This interface is used to send the report of user click event.
 */
public interface DoodleSelectListener {
    /**
     * Strips call these after showing the clicked item as selected; the argument may be null.
     */
    public void onStyleSelected(DoodleItem style);
    public void onGroupSelected(DoodleGroup group);
}
