/*
 * Receives switch toggles and list reordering from MessageListView; MessageManagementView
 * implements it.
 */
package com.uc.browser.core.messagemanagement;

public interface MessageListListener {
    void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView listener);
    void onDataChanged();
}
