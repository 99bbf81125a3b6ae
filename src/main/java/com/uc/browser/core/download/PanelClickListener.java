/*
 * Forwards clicks to the panel's handleClick, passing the panel's clickTarget as read at click
 * time, not at construction.
 */
package com.uc.browser.core.download;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
    final ClickTargetPanel panel;

    PanelClickListener(ClickTargetPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        this.panel.handleClick(this.panel.clickTarget);
    }

}
