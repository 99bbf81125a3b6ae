package com.uc.browser.core.messagemanagement;

import com.uc.framework.EmptyWindowListener;

/**
 * Opens the message settings window and hands its events to the controller: a toggled switch
 * becomes an item change, a moved row a data change.
 */
final class MessageManagementPanel extends EmptyWindowListener implements MessageManagementCallback {
    final MsgCenterController controller;
    MessageManagementView window;

    MessageManagementPanel(MsgCenterController controller) {
        super(controller.mEnvironment);
        this.controller = controller;
    }

    void show() {
        if (this.window == null) {
            this.window = new MessageManagementView(this.mContext, this);
        }
        this.mWindowMgr.pushWindow(this.window, true);
    }

    MessageManagementView getWindow() {
        return this.window;
    }

    @Override
    public void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView item) {
        Object tag = item.getTag();
        if (tag instanceof MsgSettingItem) {
            MsgSettingItem setting = (MsgSettingItem) tag;
            // A switchable row already flipped its flag; a fixed one is set to the switch.
            setting.enabled = isSwitchOn;
            controller.onItemChanged(setting);
        }
    }

    @Override
    public void onDataChanged() {
        controller.onDataChanged();
    }

    @Override
    public void onWindowExitEvent(boolean animated) {
        super.onWindowExitEvent(animated);
        this.window = null;
    }
}
