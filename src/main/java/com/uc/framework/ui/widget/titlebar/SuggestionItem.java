/*
 * Plain data holder for one suggestion entry: title, subtitle, url, category, icon, and the input
 * view it belongs to.
 */
package com.uc.framework.ui.widget.titlebar;

import android.graphics.drawable.Drawable;

public final class SuggestionItem {
    final SuperSearchInputView inputView;
    public String category;
    public Drawable icon;
    public String subtitle;
    public String title;
    public String url;

    public SuggestionItem(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }
}
