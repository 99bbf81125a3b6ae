/*
 * Rotation step posted on the banner's handler. It shows the next ad and reposts itself after
 * rotateInterval only when one was shown, so rotation stops at the first miss.
 */
package com.uc.browser.core.homepage;

final class AdRotateTask implements Runnable {

    final AdBannerView owner;

    AdRotateTask(AdBannerView adBanner) {
        this.owner = adBanner;
    }

    @Override
    public final void run() {
        if (owner.showNextAd()) {
            owner.handler.postDelayed(owner.rotateTask, owner.rotateInterval);
        }
    }
}
