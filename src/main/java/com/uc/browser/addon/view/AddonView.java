package com.uc.browser.addon.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * An add-on's view on the web window. touching is true from the finger going down on it until it
 * is lifted or the gesture is cancelled, so the other floating controls leave the gesture alone.
 */
public class AddonView extends FrameLayout {
    public boolean touching;

    public AddonView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.touching = false;
        }
        return super.dispatchTouchEvent(event);
    }
}
