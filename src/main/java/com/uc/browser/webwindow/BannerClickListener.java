/*
 * Reacts to banner buttons and banner closing. A click on the positive button records a statistic
 * and sends message 1351 to the controller, and only closes made by the user are counted.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class BannerClickListener implements BannerListener
{
    final WebWindowDialogs dialogs;

    BannerClickListener(WebWindowDialogs owner)
    {
        dialogs = owner;
    }

    // handles a banner button click
    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId)
    {
        if (buttonId == BannerBase.positiveButtonId)
        {
            StatsModel.addCustomStats("default_banner");
            dialogs.controller.sendMessage(1351);
        }

        // Dismissal runs for every button, not only for the positive one.
        manager.dismissBanner(bannerId, true, false);
    }

    // banner closed
    @Override
    public final void onClosed(int bannerId, boolean byUser)
    {
        if (byUser)
        {
            StatsModel.addCustomStats("mr_cl_no");
        }
    }
}
