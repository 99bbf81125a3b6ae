/*
 * Handles button presses on the banner that suggests Wi-Fi for a download. Only the positive
 * button does anything: it opens the system Wi-Fi settings screen from the application context.
 */
package com.uc.browser.core.download;

import android.content.Intent;
import android.provider.Settings;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/** The banner that suggests Wi-Fi for a download: its button opens the Wi-Fi settings. */
final class WifiBannerListener implements BannerListener {
    final ServiceRegistry dispatcher;

    WifiBannerListener(ServiceRegistry dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // The application context is not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK before it will start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        }
    }
}
