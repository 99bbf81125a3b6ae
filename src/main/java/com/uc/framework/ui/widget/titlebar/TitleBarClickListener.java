/*
 * Click handler that asks the title bar's callback to refresh, and does nothing while no callback
 * is set.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {
    final TitleBarView view;

    TitleBarClickListener(TitleBarView titleBarView) {
        this.view = titleBarView;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.callback != null) {
            this.view.callback.onRefresh();
        }
    }
}
