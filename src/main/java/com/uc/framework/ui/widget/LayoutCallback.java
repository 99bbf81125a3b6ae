/*
 * Callbacks to draw content, react to x/y offset changes and take an attached view.
 */
package com.uc.framework.ui.widget;

import android.graphics.Canvas;
import android.view.View;

public interface LayoutCallback {
    void drawContent(Canvas canvas);

    void onOffsetChanged(int dx, int dy);

    void onViewAttached(View view);
}
