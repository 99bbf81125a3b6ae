/*
 * Tab-page form of the history list. It builds its HistoryContentView in the constructor and
 * returns it as the tab's content view. Item clicks go to the HistoryPanelCallback; window state 1
 * tells the callback the panel closed, while state 0 only records a stats event. It adds no
 * toolbar items, ignores toolbar clicks, and refresh only reapplies the theme to the list.
 */
package com.uc.browser.core.history.view;

import android.content.Context;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.history.HistoryContentView;
import com.uc.browser.core.history.HistoryItemClickListener;
import com.uc.browser.core.history.HistoryItemView;
import com.uc.framework.TabPage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

public final class HistoryPanel implements HistoryItemClickListener,
        TabPage {

    HistoryContentView historyView;
    
    private HistoryPanelCallback callback;

    /**
     * The click listener is set before the callback is stored, and onClick checks the callback for
     * null before using it.
     */
    public HistoryPanel(Context context, HistoryPanelCallback callback) {
        // Built with true here, while HistoryListWindow builds the same view with false.
        historyView = new HistoryContentView(context, true);
        historyView.clickListener = this;
        this.callback = callback;
    }

    @Override
    public final String getTitle() {
        // Uses the same title string, 315, as HistoryListWindow.
        return ThemeManager.getInstance().getThemeResources().getString(315);
    }

    @Override
    public final void configureToolBar(ToolBarConfig config) {
    }

    @Override
    public final void suspend() {
    }

    @Override
    public final void refresh() {
        historyView.applyTheme();
    }

    @Override
    public final void dispatchWindowState(byte type) {
        // Only types 0 and 1 are acted on; every other value does nothing.
        if (type == 1) {
            callback.onPanelClosed();
        }
        if (type == 0) {
            // State 0 records a stats event only; the callback is not told.
            StatsModel.addCustomStats("wee_26");
        }
    }

    @Override
    public final void onToolBarItemLongClick(ToolBarEvent event) {

    }

    @Override
    public final void onToolBarItemClick(ToolBarEvent event) {

    }

    @Override
    public final View getContentView() {
        return historyView;
    }

    @Override
    public final void onClick(HistoryItemView item) {
        if (callback != null) {
            callback.onHistoryClick(item);
        }
    }

}
