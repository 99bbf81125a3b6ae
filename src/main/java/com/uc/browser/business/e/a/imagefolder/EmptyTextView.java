/*
 * Builds a plain panel for an empty list: a themed background with one themed line of text centred
 * inside it, both read from ThemeResources after making sure the theme is loaded.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class EmptyTextView extends RelativeLayout {
    public EmptyTextView(Context context) {
        super(context);
        ThemeManager.getInstance().ensureLoaded();
        this.setBackgroundColor(ThemeResources.getColor("filemanager_file_empty_background_color"));
        TextView emptyView = new TextView(context);
        ThemeManager.getInstance().ensureLoaded();
        emptyView.setText(ThemeResources.getString(582));
        // The words in the colour of the file lists' rows, so that they read by day and under Night.
        emptyView.setTextColor(ThemeResources.getColor("filemanager_filelist_item_text_black_color"));
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring in the parent keeps the text in the middle whatever size the panel is given.
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(emptyView, emptyParams);
    }
}
