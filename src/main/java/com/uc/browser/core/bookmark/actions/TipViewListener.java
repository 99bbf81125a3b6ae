package com.uc.browser.core.bookmark.actions;

/** Told whether the user took the tip (a tap on the bar) or closed it. */
interface TipViewListener {
    void onConfirm();

    void onCancel();
}
