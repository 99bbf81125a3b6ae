/*
 * Touch listener that closes the input view's panel on any touch while the panel is visible.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final SuperSearchInputView inputView;

    OutsideTouchListener(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.inputView.isPanelVisible()) {
            this.inputView.hidePanel();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
