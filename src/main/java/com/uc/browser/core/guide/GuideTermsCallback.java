/*
 * Relays guide page events back to GuideController. Closing records stats and dismisses the scale
 * guide. Reaching the end records a skip and scrolls the pager to pages.length screen widths. A
 * terms request opens the license flow through synchronous controller messages. skipTerms is fixed
 * at construction and turns that terms request into a no-op; animationEnabled is written straight
 * into the controller.
 */
package com.uc.browser.core.guide;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.core.userguide.GuidePager;
import com.uc.browser.core.guide.pages.widget.listener.GuideListener;

final class GuideTermsCallback implements GuideListener {
    final GuideController window;
    final boolean skipTerms;

    GuideTermsCallback(GuideController controller, boolean skipTerms) {
        this.window = controller;
        this.skipTerms = skipTerms;
    }

    @Override
    public final void onClose() {
        StatsModel.addCustomStats("lr_116");
        // Passes true here, whereas the license path in GuideLicenseCallback passes false.
        window.dismissScaleGuide(true);
    }

    @Override
    public final void onScrollToEnd() {
        // Records the page on which the user pressed start.
        window.recordGuideSkip();
        GuidePager guidePager = window.guideView;
        int length = window.guideView.pages.length;
        // Starting only when the scroller is idle keeps repeated calls from restarting a scroll
        // that is already running.
        if (guidePager.scroller.isFinished()) {
            // Scroll one page width per page, up to the end of the pages.
            length = Math.max(0, Math.min(length, guidePager.pages.length));
            // Example: 3 pages and a 1080 px screen give a target of -3240; from offset -1080 the
            // distance is -2160, animated over 1000 ms.
            int targetOffset = length * (-ScreenMetrics.width);
            int offset = guidePager.offset;
            int distance = targetOffset - offset;
            // A zero distance means the pager already sits at the target, so neither the scroll
            // nor the redraw is started.
            if (distance != 0) {
                guidePager.scroller.startScroll(offset, 0, distance, 0, 1000);
                guidePager.invalidate();
            }
        }
    }

    @Override
    public final void onShowTerms() {
        // Skipped when terms are turned off or the controller's animationDone is set; message 1334
        // carries a GuideLicenseCallback that later finishes the guide.
        if (!skipTerms && !window.animationDone) {
            StatsModel.addCustomStats("guide_terms");
            window.sendMessageSync(1334, new GuideLicenseCallback(this));
            window.sendMessageSync(1335);
            window.onLicenseShown();
        }
    }

    @Override
    public final void setAnimationEnabled(boolean z) {
        window.animationEnabled = z;
    }
}
