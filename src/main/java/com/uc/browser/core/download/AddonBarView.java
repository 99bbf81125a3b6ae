package com.uc.browser.core.download;

import android.content.Context;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;

/** The row of add-ons on the download page that take downloads. */
public final class AddonBarView extends LinearLayout {
    public AddonBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void onThemeChanged() {
        setBackgroundColor(ThemeResources.getColor("download_addon_bar_bg_color"));
    }
}
