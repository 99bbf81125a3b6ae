/*
 * Host hooks: GuidePager calls onGuideShown on its first draw, and GuideAnimationListener calls
 * onGuideFinished.
 */
package com.uc.browser.core.userguide;

public interface GuideCallback {
    void onGuideShown();

    void onGuideFinished();
}
