/*
 * A click listener that flips its ToggleTarget's view. A visible view calls toggleVisibility(host,
 * false); invisible or gone calls toggleVisibility(host, true).
 */
package com.uc.framework.ui.widget.dialog;

import android.view.View;

final class ToggleVisibilityListener implements View.OnClickListener {
    final ToggleTarget host;

    ToggleVisibilityListener(ToggleTarget toggletarget) {
        host = toggletarget;
    }

    @Override
    public final void onClick(View view) {
        if (host.view.getVisibility() == View.VISIBLE) {
            ToggleTarget.toggleVisibility(host, false);
        } else {
            ToggleTarget.toggleVisibility(host, true);
        }
    }
}
