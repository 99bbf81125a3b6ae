package com.uc.browser.business.picview.gesture;

/** Moves the picture: by a drag's delta, or with a fling's velocity (pixels per second). */
public interface DragFlingListener {
    void onDrag(float dx, float dy);

    void onFling(float velocityX, float velocityY);
}
