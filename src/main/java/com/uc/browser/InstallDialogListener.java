package com.uc.browser;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The install banner of the download window: its button opens the download tab (message 1121),
 * where the package can be installed. Every button closes the banner.
 */
final class InstallDialogListener implements BannerListener {
    final DownloadWindow window;

    InstallDialogListener(DownloadWindow window) {
        this.window = window;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            this.window.mDispatcher.sendMessage(1121, 1, 0, null);
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
