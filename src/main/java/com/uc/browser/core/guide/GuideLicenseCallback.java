/*
 * Handles the license result by calling the controller in a fixed order: it reports the guide
 * finished, sends message 1336, then dismisses the scale guide with false.
 */
package com.uc.browser.core.guide;

import com.uc.browser.core.license.LicenseCallback;

final class GuideLicenseCallback implements LicenseCallback {
    final GuideTermsCallback termsCallback;

    GuideLicenseCallback(GuideTermsCallback guideTermsCallback) {
        this.termsCallback = guideTermsCallback;
    }

    @Override
    public final void onLicenseResult() {
        termsCallback.window.onGuideFinished();
        termsCallback.window.sendMessage(1336);
        termsCallback.window.dismissScaleGuide(false);
    }
}
