/*
 * Shows the browser's own upgrade offer in a dialog and passes on the user's answer. show closes
 * any dialog still up, then builds a new one from the response: a title with the version, the
 * notes, two buttons and listeners built from the shared factory. onConfirm hands the response to
 * the dispatcher as message 1177; onCancel and onConfirm only drop the reference.
 */
package com.uc.browser.core.upgrade;

import android.content.Context;
import android.os.Message;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;

/**
 * Offers the browser's own upgrade: its version and notes, "upgrade" and "later". Confirming hands
 * the offer to the downloads (1177); later only closes it.
 */
final class MobileUpgradeDialog {
    final UpgradeDialogFactory factory;
    final ServiceRegistry dispatcher;
    private BaseKeyDialog dialog;

    MobileUpgradeDialog(UpgradeDialogFactory factory, ServiceRegistry dispatcher) {
        this.factory = factory;
        this.dispatcher = dispatcher;
        // Registers this instance on the factory, so a later MobileUpgradeDialog built with the
        // same factory takes its place there.
        factory.mobileDialog = this;
    }

    void show(UpgradeResponse info) {
        // Releasing first keeps a second offer from leaving the earlier dialog on screen.
        release();
        String title = ThemeResources.getString(1020);
        if (!StringUtil.isEmpty(info.version)) {
            // With version "9.2" the title becomes the string 1020 followed by "(9.2)"; a null or
            // empty version leaves the plain title.
            title = title + "(" + info.version + ")";
        }
        this.dialog = BaseKeyDialog.createWithTitle(factory.context, title);
        String notes = info.getExtra("upgrade_desc");
        this.dialog.setMessage(UpgradeDialogFactory.replaceTextColor(StringUtil.isEmpty(notes) ? ThemeResources.getString(1023) : notes));
        this.dialog.setButtons(ThemeResources.getString(1024), ThemeResources.getString(1000));
        this.dialog.setListener(new UpgradeDialogButtonListener(factory, info));
        this.dialog.setListener(new UpgradeDialogItemListener(factory, info));
        this.dialog.show();
    }

    void onConfirm(UpgradeResponse info) {
        Message msg = Message.obtain();
        msg.what = 1177;
        msg.obj = info;
        dispatcher.sendMessage(msg);
        // Only the reference is dropped, so a later release has nothing to dismiss.
        this.dialog = null;
    }

    void onCancel(UpgradeResponse info) {
        this.dialog = null;
    }

    /** Closes the dialog if it is still up. */
    void release() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }
}
