/*
 * Forwards a tap on the tip's close button to the tip view's listener as a cancel, and does
 * nothing when no listener is set.
 */
package com.uc.browser.core.bookmark.actions;

import android.view.View;

/** The tip's close button closes the tip. */
final class CloseClickListener implements View.OnClickListener {
    final TipView tipView;

    CloseClickListener(TipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View v) {
        if (tipView.listener != null) {
            tipView.listener.onCancel();
        }
    }
}
