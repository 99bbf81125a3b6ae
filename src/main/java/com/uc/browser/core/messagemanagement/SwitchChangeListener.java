/*
 * Called by a row's click listener after the row's switch flips; MessageListView implements it.
 */
package com.uc.browser.core.messagemanagement;

public interface SwitchChangeListener {
    void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView switchItem);
}
