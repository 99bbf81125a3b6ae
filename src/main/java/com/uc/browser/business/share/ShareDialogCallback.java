/*
 * onConfirm follows closing the share dialog; onCancel follows a tap on the doodle header.
 */
package com.uc.browser.business.share;

public interface ShareDialogCallback {
    public abstract void onCancel();
    public abstract void onConfirm();
}
