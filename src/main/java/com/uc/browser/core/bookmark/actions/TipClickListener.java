package com.uc.browser.core.bookmark.actions;

import android.view.View;

/** A tap on the tip bar takes the tip. */
final class TipClickListener implements View.OnClickListener {
    final TipView tipView;

    TipClickListener(TipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View v) {
        if (tipView.listener != null) {
            tipView.listener.onConfirm();
        }
    }
}
