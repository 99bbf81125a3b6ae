package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.uc.framework.ui.widget.LayoutCallback;

/**
 * The strip under the preview where the system bar overlays it; the callback draws into it and is
 * told its size whenever it changes.
 */
final class SkinBottomBar extends View {
    LayoutCallback callback;

    SkinBottomBar(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null && w > 0 && h > 0) {
            callback.onOffsetChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (callback != null) {
            callback.drawContent(canvas);
        }
    }
}
