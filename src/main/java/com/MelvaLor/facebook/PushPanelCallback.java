package com.MelvaLor.facebook;

import com.uc.browser.core.window.panel.PanelCallbacks;
import com.uc.browser.core.setting.view.SettingTipEvent;

/**
 * Actions a push panel view reports to its owner, plus the hook for panel events.
 */
public interface PushPanelCallback extends PanelCallbacks {
    void setListener(SettingTipEvent eventCallback);

    void onRetry();

    void onLater();

    void onLoginClicked();

    void onCloseClicked();

    void onAccountInfo(String avatarUrl, String userName);

    /** Any other event of the panel, by id, with its data. */
    void onEvent(int eventId, Object data);
}
