/*
 * Plain holder for an app's message entry: icon, title and numeric id.
 */
package com.uc.browser.core.messagemanagement;

import android.graphics.Bitmap;

public final class AppMessageInfo {
    public Bitmap icon;
    public String title;
    public int appId;

    public AppMessageInfo() {
    }
}
