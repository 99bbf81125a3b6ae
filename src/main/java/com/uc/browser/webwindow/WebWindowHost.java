/*
 * Gives callers a host's panel manager and ad view, and controls its visibility and release.
 */
package com.uc.browser.webwindow;

import com.uc.framework.AdView;
import com.uc.framework.PanelManager;

public interface WebWindowHost {
    PanelManager getToolbar();

    AdView getAdView();

    void hide();

    void show();

    void release();
}
