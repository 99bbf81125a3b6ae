/*
 * Maps the recommend dialog's three outcomes onto the controller: dismissing or cancelling reports
 * a cancellation to the pending request, while continuing launches the camera.
 */
package com.uc.browser.doodle;

import com.uc.framework.ui.widget.dialog.RecommendDialogCallback;

final class AddonRecommendCallback implements RecommendDialogCallback {
    final AddonCameraAdapter adapter;

    AddonRecommendCallback(AddonCameraAdapter addonCameraAdapter) {
        this.adapter = addonCameraAdapter;
    }

    @Override
    public final void onDismiss() {
        this.adapter.owner.notifyCancelled();
    }

    @Override
    public final void onCancel() {
        this.adapter.owner.notifyCancelled();
    }

    @Override
    public final void onContinue() {
        this.adapter.owner.launchCamera();
    }
}
