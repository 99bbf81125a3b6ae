package com.uc.framework.ui.widget.dialog;

import android.view.View;

/**
 * A view that a click on another view shows and hides (see ToggleVisibilityListener).
 */
final class ToggleTarget {
    final View view;

    ToggleTarget(View view) {
        this.view = view;
    }

    static void toggleVisibility(ToggleTarget target, boolean show) {
        target.view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
