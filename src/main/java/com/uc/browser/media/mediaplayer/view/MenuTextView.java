package com.uc.browser.media.mediaplayer.view;

import android.content.Context;

/**
 * The text item of the bottom bar's menu (the quality button).
 */
public final class MenuTextView extends MinWidthTextView {
    public MenuTextView(Context context) {
        super(context);
        setSingleLine();
    }
}
