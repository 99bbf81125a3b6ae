/*
 * Runnable run when a push registration completes. If the controller is still in LOGIN, it moves
 * to REGISTERED and schedules the retry alarm. The daily-user report runs in every state.
 */
package com.MelvaLor.facebook;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class OnPushDoneRunnable implements Runnable {
    final FacebookPushController controller;

    OnPushDoneRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.state == FacebookPushState.LOGIN) {
            this.controller.setState(FacebookPushState.REGISTERED);
            // The first completion initializes the settings and sets the flag; once the flag is
            // set, later completions show a toast instead.
            if (SettingFlags.getFlag("C14C5765F891ED9870D6B7C07606251E")) {
                ThemeManager.getInstance().getTheme();
                String text = ThemeResources.getString(2674);
                ToastManager.getInstance().showToast(text, 0);
            }
            else {
                this.controller.initSettings();
                SettingFlags.setFlag("C14C5765F891ED9870D6B7C07606251E", true);
            }
            FacebookPushManager.getInstance();
            FacebookPushManager.scheduleRetryAlarm(controller.mContext);
        }
        FacebookPushController.reportDailyUser();
    }

}
