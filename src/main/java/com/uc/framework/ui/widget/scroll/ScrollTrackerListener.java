package com.uc.framework.ui.widget.scroll;

import android.view.View;

/**
 * Hears the page's scroll: its start, each step, its end, and a view's offset change.
 */
public interface ScrollTrackerListener {
    void onScrollBegin();

    void onScrollBy(int dx, int dy);

    void onScrollEnd();

    void onScrollChanged(View view, int oldOffset, int newOffset);
}
