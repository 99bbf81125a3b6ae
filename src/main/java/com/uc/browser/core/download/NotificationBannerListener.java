/*
 * Opens the system notification settings for this app when the banner's positive button is
 * pressed; other buttons do nothing.
 */
package com.uc.browser.core.download;

import android.content.Intent;
import android.provider.Settings;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/** The banner that asks to allow the download notifications: its button opens their settings. */
final class NotificationBannerListener implements BannerListener {
    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContextHolder.getContext().getPackageName());
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag keeps the call working whatever context the
            // holder returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        }
    }
}
