/*
 * Callback that both history views report to. It receives toolbar clear and edit requests, item
 * clicks and panel close, plus the window and menu events of the interfaces it extends.
 */
package com.uc.browser.core.history.view;

import com.uc.browser.core.history.HistoryItemView;
import com.uc.framework.BaseWindowEventListener;
import com.uc.framework.ui.widget.panel.menupanel.MenuAnchor;

public interface HistoryPanelCallback extends BaseWindowEventListener, MenuAnchor {

    public void onClearRequested();

    public void onHistoryClick(HistoryItemView hiv);

    public void onPanelClosed();

    public void onEditRequested();

}
