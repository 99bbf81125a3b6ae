package com.uc.browser.webwindow.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The dim layer over the windows while they are swiped; active draws it, otherwise it is clear.
 */
final class OverlayView extends View {
    static final int DIM_COLOR = 0x66000000;
    CardPager pager;
    boolean active;

    OverlayView(Context context) {
        super(context);
    }

    final void setActive(boolean value) {
        this.active = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.active) {
            canvas.drawColor(DIM_COLOR);
        }
    }
}
