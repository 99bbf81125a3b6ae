/*
 * Reacts to the buttons on the banner that offers to switch off the download-mode button. The
 * secondary button stores the flag that DownloadModeController checks before showing the button,
 * and hides the button on this window at once. The positive button increments a stored counter.
 * For every button id, the banner is then dismissed.
 */
package com.uc.browser.core.download;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControlBar;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class DownloadModeBubbleCallback implements BannerListener {
    final DownloadModeController owner;
    final BrowserWindow window;
    DownloadModeBubbleCallback(DownloadModeController downloadModeController, BrowserWindow browserWindow) {
        this.owner = downloadModeController;
        this.window = browserWindow;
    }

    @Override
    public final void onButtonClicked(BannerManager tipManager, int bannerId, int buttonId) {
        if (BannerBase.secondaryButtonId == buttonId) {
            SettingFlags.setFlag("EA3650694CDA9B16DBD7394DB62B94C2", true);
            // Uses the window captured when the banner was built, which may no longer be the
            // current one.
            WebWindowControlBar webWindowControlBar = (WebWindowControlBar) this.window.controlBar;
            if (webWindowControlBar != null) {
                webWindowControlBar.hideDownloadModeButton();
            }
            StatsModel.addCustomStats("dl_72");
        } else if (BannerBase.positiveButtonId == buttonId) {
            SettingFlags.setIntValue("0A74B824039D183EEF272E9AFB040081", SettingFlags.getIntValue("0A74B824039D183EEF272E9AFB040081") + 1);
            StatsModel.addCustomStats("dl_73");
        }
        tipManager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean b) {
    	if(b){
    		StatsModel.addCustomStats("dl_74");
    	}
    }
}
