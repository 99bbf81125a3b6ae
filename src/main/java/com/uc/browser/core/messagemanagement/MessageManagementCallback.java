/*
 * Window-level receiver of the switch and data-change events that MessageManagementView passes on
 * from its list.
 */
package com.uc.browser.core.messagemanagement;

import com.uc.framework.WindowEventListener;

public interface MessageManagementCallback extends WindowEventListener {
    void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView listener);
    void onDataChanged();
}
