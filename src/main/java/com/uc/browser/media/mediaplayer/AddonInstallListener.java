/*
 * Handles clicks on the dialog offering the video addon. Only the confirm button calls
 * AddonInstallManager.enable with the addon and the ready callback; every other button does
 * nothing here.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.addon.engine.Addon;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.MessageDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * The dialog asking to enable the video addon: confirm enables it and goes on.
 */
final class AddonInstallListener implements ClickInterceptor {
    final AddonInstallManager manager;
    final Addon addon;
    final AddonReadyCallback callback;
    final MessageDialog dialog;

    AddonInstallListener(AddonInstallManager manager, Addon addon, AddonReadyCallback callback, MessageDialog dialog) {
        this.manager = manager;
        this.addon = addon;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public boolean intercept(BaseDialog baseDialog, int id) {
        if (id == RollDialogBuilder.ID_CONFIRM) {
            manager.enable(addon, callback);
        }
        // Returns false for every id, confirm included.
        return false;
    }
}
