package com.uc.framework.ui.customview.list;

import com.uc.framework.ui.customview.BaseView;

/**
 * The cell shown over or under a list while it is pulled past its end; pulled is how far it
 * shows, and reset hides it again.
 */
public class RefreshCell extends BaseView {
    public int pulled;

    public RefreshCell() {
    }

    public void setPulled(int distance) {
        this.pulled = Math.max(0, distance);
        callInvalidate();
    }

    public void reset() {
        this.pulled = 0;
        resetToDefaultState();
    }
}
