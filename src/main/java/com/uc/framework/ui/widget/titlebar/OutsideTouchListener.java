package com.uc.framework.ui.widget.titlebar;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final SuperSearchInputView inputView;

    OutsideTouchListener(SuperSearchInputView searchInputView2) {
        this.inputView = searchInputView2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.inputView.isPanelVisible()) {
            this.inputView.hidePanel();
        }
        // Returns false so the touched view still receives the event after the panel closes.
        return false;
    }
}
