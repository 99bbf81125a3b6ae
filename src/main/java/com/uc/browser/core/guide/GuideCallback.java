package com.uc.browser.core.guide;

/** What the scale guide panel tells its owner: where to aim, and when it was shown or hidden. */
public interface GuideCallback {
    void updateScalePosition();

    void onScaleShown();

    void onScaleHidden();

    void onScaleDismissed();
}
