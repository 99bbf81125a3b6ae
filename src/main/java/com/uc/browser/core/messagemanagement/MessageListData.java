package com.uc.browser.core.messagemanagement;

import java.util.ArrayList;
import java.util.List;

/**
 * The message settings as built for one showing: the app center cards and fixed sources read,
 * the allowed, not-allowed and fixed rows made of them, and the panel that shows them.
 */
final class MessageListData {
    final MsgCenterController controller;
    List appCenterCards;
    List appMessages;
    final List allowList = new ArrayList();
    final List notAllowList = new ArrayList();
    final List fixedList = new ArrayList();
    MessageManagementPanel panel;

    MessageListData(MsgCenterController controller) {
        this.controller = controller;
    }

    /** Whether the app's messages of the type (0 fixed, 1 app center) are on. */
    static boolean isEnabled(int appId, int type) {
        return MsgCenterService.isEnabled(appId, type);
    }

    /** The rows are ready: the panel that shows them is opened. */
    void prepareLists() {
        if (panel == null) {
            panel = new MessageManagementPanel(controller);
            panel.show();
        }
    }
}
