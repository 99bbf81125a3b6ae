/*
 * Handles taps on the blocked-ads banner: every button closes the banner, and the positive button,
 * when the list of blocked ads has entries, logs a stat and shows the entries in a plain list
 * dialog on the controller's context.
 */
package com.uc.browser.webwindow;

import android.app.AlertDialog;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

import java.util.List;

/**
 * The banner that counts the ads blocked on the page: its button lists them.
 */
final class AdBlockDialogListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final List blockedAds;

    AdBlockDialogListener(WebWindowControllerImpl controller, List blockedAds) {
        this.controller = controller;
        this.blockedAds = blockedAds;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Runs before the button check, so any button closes the banner, not only the positive
        // one.
        manager.dismissBanner(bannerId, true, false);
        // A null or empty list shows no dialog and logs no stat.
        if (buttonId == BannerBase.positiveButtonId && blockedAds != null && !blockedAds.isEmpty()) {
            StatsModel.addAddonSpacStat("adb", "3");
            CharSequence[] items = new CharSequence[blockedAds.size()];
            for (int i = 0; i < items.length; i++) {
                // String.valueOf turns each entry into its text, so a null entry shows as "null".
                items[i] = String.valueOf(blockedAds.get(i));
            }
            // No item listener is given: the entries are only listed, and OK just closes the
            // dialog.
            new AlertDialog.Builder(controller.mContext).setItems(items, null)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
