/*
 * Click handler for the title row. It forwards the tap to the owner's closeListener and, only when
 * one is set, records a custom stats event after onClose returns.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class FullPageTitleClickListener implements View.OnClickListener {
    final FullPageTitleBar owner;

    FullPageTitleClickListener(FullPageTitleBar titleBar) {
        owner = titleBar;
    }

    @Override
    public final void onClick(View v) {
        if(owner.closeListener != null) {
            owner.closeListener.onClose();
            StatsModel.addCustomStats("lr_038");
        }
    }
}
