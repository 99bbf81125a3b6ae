package com.uc.framework.ui.widget;

import android.view.MotionEvent;

/**
 * A bar of the home page (the search bar): it takes the touches the page hands it and tells its
 * kind.
 */
public interface HomepageBar {
    /** True when the bar used the touch. */
    boolean handleTouchEvent(MotionEvent event);

    int getBarType();
}
