/*
 * Reacts to the banner offering the pages of the last run, using the saved state of the
 * TabSessionManager singleton. The positive button reopens the saved windows. Every button
 * dismisses the banner, and onClosed clears the saved state however the banner was closed.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that offers the pages of the last run: its button opens them; closing it otherwise
 * drops them.
 */
final class RestorePagesBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;

    RestorePagesBannerListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        TabSessionManager session = TabSessionManager.getInstance();
        // Windows are reopened only while a session and its saved state are still present.
        if (buttonId == BannerBase.positiveButtonId && session != null && session.savedState != null) {
            session.openSavedWindows();
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
        TabSessionManager session = TabSessionManager.getInstance();
        if (session != null) {
            session.savedState = null;
        }
    }
}
