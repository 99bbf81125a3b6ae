package com.uc.browser.core.guide;

import android.content.Context;

import com.uc.framework.WindowEventListener;

/** A dimmed layer over the window; a tap on it closes it (106). */
public final class OverlayView extends GuideBaseView {
    public OverlayView(Context context, WindowEventListener listener) {
        super(context, listener);
        setBackgroundColor(0x99000000);
        setClickable(true);
    }
}
