package com.uc.framework.ui.widget.gesture;

import android.graphics.Bitmap;

/**
 * The windows a two-finger gesture switches between: their snapshots, the one previewed and the
 * one picked.
 */
public interface GestureCallback extends GestureListener {
    int getActiveWindowIndex();

    /** Shows the window at the index while the gesture goes on. */
    void previewWindow(int index);

    /** Ends the window switch and removes the window at the index. */
    void removeWindowAt(int index);

    void onWindowDetach(int index);

    void updateWindowSnapshot(int index, Bitmap bitmap);

    void drawCurrentWindow(Bitmap bitmap);

    void onWindowIndexChanged(int index);

    void onVisibilityChanged(boolean show);

    void resetBusyState();
}
