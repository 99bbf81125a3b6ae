package com.uc.browser.addon.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer of the web window's control bar that holds the add-ons' views (AddonView).
 */
public final class AddonLayout extends FrameLayout {
    public AddonLayout(Context context) {
        super(context);
    }
}
