/*
 * Observer that ImportDismissListener calls with the ImportDialog itself when that dialog is
 * dismissed.
 */
package com.uc.browser.core.bookmark;

public interface ImportCallback {
    public abstract void onDismissed(Object obj);

}
