/*
 * Callbacks for a changed setting item and for changed message data.
 */
package com.uc.browser.core.messagemanagement;

public interface MsgCenterListener {
    public void onItemChanged(MsgSettingItem item);

    public void onDataChanged();
}
