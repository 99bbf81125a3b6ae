/*
 * A share list row: an icon and a label to draw, and perform to run when tapped.
 */
package com.uc.browser.business.share;

import android.graphics.drawable.Drawable;

public abstract class ShareItem {
    public Drawable icon;
    public String label;

    public ShareItem() {
    }

    public abstract void perform();
}
