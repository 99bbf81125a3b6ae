package com.uc.framework.ui.widget.dialog;

/**
 * A dialog component that reapplies its theme colours and drawables.
 */
interface Refreshable {
    void refresh();
}
